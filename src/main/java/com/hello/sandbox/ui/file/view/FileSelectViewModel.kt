/*
 * Lists shared-storage files of one category from MediaStore, newest first, and turns them into
 * rows for a file picker that observes two LiveData fields. loadFilesInner runs the query, derives
 * each row's type key, keeps only matching rows, and fills in app labels or media metadata.
 * loadFiles calls it inside launchOnUI and drops files already present in filterFiles. It then
 * inserts ad and date-header rows and posts the flattened list with the shown-file count to
 * fileListObserver. checkSdcard separately weighs the chosen files' originSize total against the
 * data directory size and posts the verdict with the same list to checkSdcardObserver.
 */
package com.hello.sandbox.ui.file.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.FeedAdViewModel
import com.hello.sandbox.ui.file.FileListAdapterData
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import com.hello.sandbox.ui.file.db.getFileSuffixByFileName
import com.hello.sandbox.util.DeviceHelper
import com.hello.sandbox.utils.Slog
import top.drararen.blackboxa.app.App

class FileSelectViewModel : FeedAdViewModel() {

    val fileListObserver = MutableLiveData<Pair<List<FileListAdapterData>, Int>>() // 第一个参数是文件列表，第二个参数是根据条件查询到的文件的总数

    val checkSdcardObserver = MutableLiveData<Pair<Boolean, List<PrivacyFileInfo>>>() // List<PrivacyFileInfo> 是准备移入隐私空间的文件

    /**
     * Returns a media type's key for image, audio and video. Other rows are matched by name suffix
     * against the document list, then zip, then app. The result is null when nothing matches, and
     * loadFilesInner then skips the row.
     */
    private fun getFileTypeByMediaType(mediaType: Int, fileName: String): String? {
        return when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> { // 1
                "type_photo"
            }

            MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> { // 2
                "type_audio"
            }

            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> { // 3
                "type_video"
            }

            else -> {
                // 其他媒体类型按文件后缀判断
                if (getFileTypes("type_document").contains(getFileSuffixByFileName(fileName))) "type_document"
                else {
                    if (getFileTypes("type_zip").contains(getFileSuffixByFileName(fileName))) "type_zip"
                    else {
                        if (getFileTypes("type_app").contains(getFileSuffixByFileName(fileName))) "type_app"
                        else null
                    }
                }
            }
        }
    }

    /** The lower-case suffixes, without the dot, of the files of a type found by name. */
    private fun getFileTypes(fileType: String): List<String> = when (fileType) {
        "type_document" -> listOf("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "xml", "json")
        "type_zip" -> listOf("zip", "rar", "7z")
        "type_app" -> listOf("apk")
        else -> emptyList()
    }

    /**
     * Joins one LIKE clause per suffix on the DATA path with OR, leaving no OR after the last. For
     * type_zip this gives "_data LIKE '%.zip' OR _data LIKE '%.rar' OR _data LIKE '%.7z' ", and an
     * unknown type gives an empty string.
     */
    private fun getQuerySelectionByFileType(fileType: String): String {
        var selection = ""
        with(getFileTypes(fileType)) {
            forEach {
                selection += if (it == last()) {
                    "${MediaStore.Files.FileColumns.DATA} LIKE '%.$it' "
                } else {
                    "${MediaStore.Files.FileColumns.DATA} LIKE '%.$it' OR "
                }
            }
        }
        return selection
    }

    /**
     * A file counts as filtered only when an entry matches both originDate and fileOriginPath. A
     * null or empty list filters nothing.
     */
    private fun isFilterFiles(filterFiles: ArrayList<PrivacyFileInfo>?, originFileBean: PrivacyFileInfo): Boolean {
        if (filterFiles.isNullOrEmpty()) {
            return false
        }
        for (tmp in filterFiles) {
            if (tmp.originDate == originFileBean.originDate && tmp.fileOriginPath == originFileBean.fileOriginPath) {
                return true
            }
        }
        return false
    }

    @SuppressLint("Range")
    private fun loadFilesInner(context: Context, fileType: String): List<PrivacyFileInfo> {
        var cursor: Cursor? = null
        val result = ArrayList<PrivacyFileInfo>()
        try {
            val externalContentUri = MediaStore.Files.getContentUri("external")
            val fileProjection = arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MEDIA_TYPE
            )
            // Photo, audio and video are selected by media_type, while zip, app and document are
            // selected by path suffix. Any other key passes a null selection, so every row is read
            // and getFileTypeByMediaType narrows it later. For type_all_file, this keeps every row
            // with a recognised type.
            val cursorSelection = when (fileType) {
                "type_photo" -> "media_type = 1"
                "type_video" -> "media_type = 3"
                "type_audio" -> "media_type = 2"
                "type_zip" -> {
                    getQuerySelectionByFileType("type_zip")
                }

                "type_app" -> {
                    getQuerySelectionByFileType("type_app")
                }

                "type_document" -> {
                    getQuerySelectionByFileType("type_document")
                }

                else -> {
                    null
                }
            }

            // Rows are sorted ascending by DATE_MODIFIED, so the loop below walks from last to
            // first to produce a newest-first list.
            cursor = context.contentResolver?.query(
                externalContentUri,
                fileProjection,
                cursorSelection,
                null,
                MediaStore.Files.FileColumns.DATE_MODIFIED // 时间排序
            )
            if (cursor?.moveToLast() == true) {
                do {
                    val fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                    // Rows whose size is zero or missing are skipped entirely.
                    if (fileSize > 0) {
                        val mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                        val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                        // The name is the text after the last slash, or the whole path when there
                        // is no slash.
                        val fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length)

                        var afterFilterFileType = getFileTypeByMediaType(mediaType, fileName)
                        // The continue here jumps to moveToPrevious. A row survives only if its
                        // derived key equals the requested one, or if any key was derived and the
                        // request is type_all_file.
                        if (afterFilterFileType == null || !(afterFilterFileType == fileType || fileType == "type_all_file")) continue

                        // DATE_MODIFIED is in seconds, so it is multiplied by 1000 into
                        // milliseconds for the bean.
                        val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                        val fileBean = PrivacyFileInfo(
                            fileName,
                            filePath,
                            filePath,
                            afterFilterFileType,
                            date * 1000,
                            fileSize
                        )
                        // The bean is added before enrichment, so the label and metadata set below
                        // change the entry already held in result.
                        result.add(fileBean)

                        when (fileBean.fileType) {
                            "type_app" -> { // app
                                val pm: PackageManager = App.getApp().packageManager

                                // Pointing sourceDir and publicSourceDir at the archive lets
                                // loadLabel read the label from the APK itself. If the archive
                                // cannot be parsed, fileName keeps the file name from the path.
                                val info = pm.getPackageArchiveInfo(fileBean.filePath, 0)

                                info?.applicationInfo?.let { applicationInfo ->
                                    applicationInfo.publicSourceDir = fileBean.filePath
                                    applicationInfo.sourceDir = fileBean.filePath

                                    fileBean.fileName = applicationInfo.loadLabel(pm).toString()
                                }
                            }

                            "type_video" -> { // video
                                val retriever = MediaMetadataRetriever()
                                // runCatching keeps one unreadable video from aborting the scan,
                                // leaving only its duration unset. release runs afterwards in
                                // every case.
                                kotlin.runCatching {
                                    retriever.setDataSource(fileBean.filePath)
                                    fileBean.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                                }
                                retriever.release()
                            }

                            "type_audio" -> { // audio
                                val retriever = MediaMetadataRetriever()
                                // On failure, whichever of title, artist and duration were already
                                // set stay set, and the rest remain unset.
                                kotlin.runCatching {
                                    retriever.setDataSource(fileBean.filePath)
                                    fileBean.musicTitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                                    fileBean.musicArtist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                                    fileBean.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                                }
                                retriever.release()
                            }
                        }
                    }
                } while (cursor.moveToPrevious())
            }
        } catch (exp: Exception) {
            // Any exception ends the scan, and the rows collected so far are still returned.
            Slog.e("FileSelectActivityViewModel", "根据特定条件 获取文件 ERROR ...")
            exp.printStackTrace()
        } finally {
            // The cursor is closed on both the normal and the failing path.
            cursor?.close()
        }
        return result
    }

    /**
     *
     * 检测 data 目录剩余空间在预留 50MB 后，是否可容纳待导入文件的 originSize 总和
     *
     */
    fun checkSdcard(zFileBean: List<PrivacyFileInfo>) {
        launchOnUI {
            val dataDirSize = DeviceHelper.getDataDirectorySize()
            var totalSize = 0L
            zFileBean.forEach { totalSize += it.originSize }
            // The import is allowed only when the total plus a 50 MB reserve (52,428,800 bytes) is
            // strictly below the reported size. For example, 100 MB of files needs more than 150
            // MB, and an empty list still needs more than 50 MB.
            val isAllow = totalSize + 50 * 1024 * 1024 < dataDirSize
            checkSdcardObserver.postValue(Pair(isAllow, zFileBean))
        }
    }

    fun loadFiles(context: Context, fileType: String, filterFiles: ArrayList<PrivacyFileInfo>?) { // 加载全部文件逻辑
        launchOnUI {
            val files = loadFilesInner(context, fileType)
            // An empty scan posts an empty list with a count of 0 and skips the ad setup.
            if (files.isEmpty()) {
                fileListObserver.postValue(Pair(emptyList(), 0))
                return@launchOnUI
            }

            val drawAd = ADHelper.adEnabled("YOUR_FEED_AD_SLOT_ID", "ad_slot_tag_feed")
            // Photo and video lists use the grid ad gap, and every other type uses the list gap.
            val displayOffset = if (fileType == "type_photo" || fileType == "type_video") {
                ADHelper.feedGridAdGap()
            } else {
                ADHelper.feedAdGap()
            }

            var lastFile: PrivacyFileInfo? = null
            var adDisplayedCount = 0
            // 非照片、视频类型按日期插入 pinned 标题
            val fileData = files.mapIndexed { index, zFileBean ->
                val mData = ArrayList<FileListAdapterData>()

                if (!isFilterFiles(filterFiles, zFileBean)) {
                    // An ad row goes before the shown files numbered 0, gap, 2×gap and so on. With
                    // a gap of 5, ads sit before the 1st, 6th and 11th shown file, and filtered
                    // files do not advance the count.
                    if (drawAd && adDisplayedCount % displayOffset == 0) {
                        mData.add(FileListAdapterData("type_ad"))
                    }

                    if (fileType != "type_photo" && fileType != "type_video") {
                        // A header carrying date() goes before the first shown file and before
                        // each file whose date() differs from the previous shown one. Because the
                        // files are newest first, each run of equal dates gets one header.
                        if (lastFile == null || lastFile?.date() != zFileBean.date()) {
                            mData.add(FileListAdapterData("type_pinned", zFileBean.date()))
                        }
                        lastFile = zFileBean
                    }

                    // The third argument is the file's index among shown files, which is also the
                    // value the ad test used.
                    mData.add(FileListAdapterData("type_privacy_file", zFileBean, adDisplayedCount))
                    adDisplayedCount += 1
                }
                // Each source file becomes zero to three rows, and flatten keeps them in order.
                return@mapIndexed mData
            }.flatten()

            // The total is the number of files shown, without those excluded by `filterFiles`.
            fileListObserver.postValue(Pair(fileData, adDisplayedCount))
        }
    }
}
