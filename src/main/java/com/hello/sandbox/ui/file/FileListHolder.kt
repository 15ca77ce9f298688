/*
 * Shows one file row of the list: name, modified time, size and an icon picked first by file type
 * and then by suffix, plus a check area and a select-one button whose visibility and listeners
 * come from flags on the FileListAdapter. A tap on a row goes through the companion's
 * onFileItemClick. Photos open in the OpenImage previewer, which gets every adapter item and
 * starts at the tapped position. Other files go to open(), which hands them to another app as a
 * FileProvider URI in an ACTION_VIEW intent. The previewer uses the holder's adapter and the
 * RecyclerView that holds the row, so a row must be attached to the list when it is clicked.
 */
package com.hello.sandbox.ui.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.adapter.BaseHolder
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import com.hello.sandbox.util.GlideImageLoader
import top.drararen.blackboxa.databinding.ActivityFileSelectItemBinding
import java.io.File

/**
 * Holder for ordinary file rows; every bind reads the adapter's multipleChoice and showCheckBox
 * flags and its listeners, so those must be set before rows are bound.
 */
class FileListHolder(itemViewBinding: ActivityFileSelectItemBinding, adapter: FileListAdapter) :
    BaseHolder<FileListAdapterData, ActivityFileSelectItemBinding, FileListAdapter>(
        itemViewBinding, adapter
    ) {

    companion object {
        /**
         * Returns the same view id for every item and ignores both arguments, so the previewer
         * finds the thumbnail in whichever row it animates from or back to by this one id.
         */
        fun getPreviewItemId(url: OpenImageUrl?, hasLoadSuccess: Int): Int {
            return R.id.item_zfile_list_file_pic
        }

        /**
         * Only fileType "type_photo" opens the previewer; every other type goes to open(). data
         * must not be null, because it is dereferenced with !! at once.
         */
        fun onFileItemClick(data: PrivacyFileInfo?, holder: FileListHolder, view: View?) {
            if (data!!.fileType == "type_photo") {
                val bundle = Bundle()
                // Passes the adapter's current showCheckBox value to the upper-layer fragment set
                // up below, so that fragment can tell whether the list is in selection mode.
                bundle.putBoolean(
                    "file_preview_upper_fragment_mode",
                    holder.adapter!!.showCheckBox
                )
                // open the image preview over the adapter's items, starting at this item
                val preview = OpenImage(holder.itemView.context)
                // The cast throws if the row is detached, because its parent is then null.
                val recyclerView = holder.itemView.parent as RecyclerView
                preview.clickRecyclerView = recyclerView
                preview.srcImageViewIdGet = SourceImageViewIdGet<OpenImageUrl> { url, position -> getPreviewItemId(url, position) }
                preview.srcImageViewScaleType = ImageView.ScaleType.CENTER_CROP
                preview.autoSetScaleType = true
                // All adapter items are passed, so an index in the previewer is the same as the
                // adapter position used for clickDataPosition below.
                preview.openImageUrls.addAll(holder.adapter!!.data)
                // Read at click time rather than taken from the bind-time position, so it stays
                // correct after items are inserted or removed without this row being bound again.
                val position = holder.absoluteAdapterPosition
                preview.clickViewPosition = position
                preview.clickDataPosition = position
                preview.setVideoFragmentCreate(FilePreviewVideoFragmentCreateImpl())
                preview.setUpperLayerFragmentCreate(FilePreviewUpperFragmentCreateImpl(), bundle)
                preview.openImageStyle = R.style.preview_image
                preview.show()
            } else {
                holder.open(data.filePath, data.fileSuffix, holder.itemView.context)
            }
        }
    }

    /**
     * data.privacyFileData must not be null, because the !! below throws for a row without file
     * data.
     */
    override fun bindView(data: FileListAdapterData, position: Int) {
        val zFileBean = data.privacyFileData
        binding.tvName.text = zFileBean!!.fileName
        binding.tvTime.text = zFileBean.dateModified()
        binding.tvSize.text = zFileBean.fileSize()
        // A load still pending from the row this holder showed before must not land on this one.
        Glide.with(binding.itemZfileListFilePic).clear(binding.itemZfileListFilePic)
        // The four types audio, app, video and photo get loaded thumbnails. Any other type falls
        // through to an exact suffix match. For example, suffix "pptx" gets the PowerPoint icon,
        // while "PDF" in upper case matches nothing and gets the generic icon.
        when (zFileBean.fileType) {
            "type_audio" -> {
                setAudioType(zFileBean)
            }

            "type_app" -> {
                setApKType(zFileBean)
            }

            "type_video" -> {
                setVideoType(zFileBean)
            }

            "type_photo" -> {
                setImageType(zFileBean)
            }

            else -> when (zFileBean.fileSuffix) {
                "txt", "xml", "json" -> {
                    setTxtType(zFileBean)
                }

                "doc", "docx" -> {
                    setWordType(zFileBean)
                }

                "ppt", "pptx" -> {
                    setPptType(zFileBean)
                }

                "xls", "xlsx" -> {
                    setXlsType(zFileBean)
                }

                "zip" -> {
                    setZipType(zFileBean)
                }

                "pdf" -> {
                    setPdfType(zFileBean)
                }

                else -> {
                    setOtherType(zFileBean)
                }
            }
        }
        // Set on every bind because holders are recycled and would otherwise keep the last row's
        // state.
        binding.checkBox.isSelected = data.isSelect
        if (adapter!!.checkedChangeListener != null) {
            // The click flips the view's own selected state first and then reports the new value.
            // The listener therefore gets the state the user now sees, while position is the
            // bind-time value captured by the closure.
            binding.checkLayout.setOnClickListener {
                binding.checkBox.isSelected =
                    !binding.checkBox.isSelected
                adapter!!.checkedChangeListener!!.onCheckedChanged(
                    data,
                    position,
                    binding.checkBox.isSelected
                )
            }
        }
        if (adapter!!.selectOneClick != null) {
            ViewUtil.singleClickListener(binding.btnSelectOne) {
                adapter!!.selectOneClick!!.onClick(this, data, position)
            }
        }
        // In single-choice mode the check area and the select-one button both show. In
        // multiple-choice mode the button never shows, and the check area shows only while
        // showCheckBox is on.
        if (!adapter!!.multipleChoice) {
            binding.btnSelectOne.visibility = View.VISIBLE
            binding.checkLayout.visibility = View.VISIBLE
        } else {
            if (adapter!!.showCheckBox) {
                binding.checkLayout.visibility = View.VISIBLE
            } else {
                binding.checkLayout.visibility = View.GONE
            }
            binding.btnSelectOne.visibility = View.GONE
        }
        // The whole row opens the file; ViewUtil.singleClickListener wraps the handler.
        ViewUtil.singleClickListener(itemView) { onFileItemClick(zFileBean, this, it) }
    }

    /**
     * Glide takes the file path as its model, and for a video its default decoders take a frame as
     * the thumbnail. The generic icon shows as the placeholder while it loads.
     */
    private fun setVideoType(data: PrivacyFileInfo) {
        Glide.with(binding.itemZfileListFilePic).load(data.filePath)
            .placeholder(R.drawable.ic_zfile_other).into(binding.itemZfileListFilePic)
    }

    private fun setAudioType(data: PrivacyFileInfo) {
        Glide.with(binding.itemZfileListFilePic).load(data.filePath)
            .placeholder(R.drawable.ic_zfile_other).into(binding.itemZfileListFilePic)
    }

    private fun setImageType(data: PrivacyFileInfo) {
        Glide.with(binding.itemZfileListFilePic).load(data.filePath)
            .placeholder(R.drawable.ic_zfile_other).into(binding.itemZfileListFilePic)
    }

    /**
     * APK icons go through GlideImageLoader's APK loader, not a plain path load.
     */
    private fun setApKType(data: PrivacyFileInfo) {
        GlideImageLoader.getInstance().loadImageFromApkWithSize(
            binding.itemZfileListFilePic, data.filePath
        )
    }

    /**
     * This and the other fixed-icon setters below ignore their argument and only pick a drawable.
     */
    private fun setTxtType(data: PrivacyFileInfo) {
        binding.itemZfileListFilePic.setImageResource(R.drawable.ic_zfile_txt)
    }

    private fun setPdfType(data: PrivacyFileInfo) {
        binding.itemZfileListFilePic.setImageResource(R.drawable.ic_zfile_pdf)
    }

    private fun setXlsType(data: PrivacyFileInfo) {
        binding.itemZfileListFilePic.setImageResource(R.drawable.ic_zfile_excel)
    }

    private fun setWordType(data: PrivacyFileInfo) {
        binding.itemZfileListFilePic.setImageResource(R.drawable.ic_zfile_word)
    }

    private fun setOtherType(data: PrivacyFileInfo) {
        binding.itemZfileListFilePic.setImageResource(R.drawable.ic_zfile_other)
    }

    private fun setZipType(data: PrivacyFileInfo) {
        binding.itemZfileListFilePic.setImageResource(R.drawable.ic_zfile_zip)
    }

    private fun setPptType(data: PrivacyFileInfo) {
        binding.itemZfileListFilePic.setImageResource(R.drawable.ic_zfile_ppt)
    }

    /**
     * Builds a view intent for the file and starts it. Any Throwable is printed and turned into a
     * "no app can open" toast instead of reaching the caller. That covers no matching activity,
     * and a path that the FileProvider cannot map, for which getUriForFile throws.
     */
    private fun open(path: String, suffix: String?, context: Context) {
        try {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            // MimeTypeMap expects the extension without a dot. A null or unknown suffix gives a
            // null type, and the intent then carries only the URI.
            val mime = mimeTypeMap.getMimeTypeFromExtension(suffix)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Needed when the context is not an Activity, because starting an activity from any
            // other context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Lets the receiving app read the content URI without holding file permissions itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority is "files." plus the package name and must match a FileProvider
            // declared for this app, or the call throws.
            val uri = FileProvider.getUriForFile(
                context,
                "files." + context.packageName, File(path)
            )
            intent.setDataAndType(uri, mime)
            context.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            ToastUtil.alert(R.string.file_manager_no_app_open_file)
        }
    }
}
