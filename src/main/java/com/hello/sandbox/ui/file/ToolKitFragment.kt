/*
 * Shows private-file categories with a count for each and opens a file manager for the tapped
 * category. On view creation it asks the view model to load files, and each emission of its
 * observable then recounts the category lists held by PrivacyFileDbHelper and reattaches the click
 * handlers. A PrivacyFileChangeEvent received through EventBus on the main thread starts another
 * load, so the counts refresh after files change. The fragment is registered on the bus from the
 * end of onViewCreated until onDestroyView. Callers can ask for a mode-change tip banner either
 * before or after the fragment is added.
 */
package com.hello.sandbox.ui.file

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.eventbus.KBaseEvent
import com.hello.sandbox.eventbus.PrivacyFileChangeEvent
import com.hello.sandbox.ui.base.BaseFragment
import com.hello.sandbox.ui.file.db.PrivacyFileDbHelper
import com.hello.sandbox.ui.file.view.ToolKitFragmentViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.drararen.blackboxa.databinding.FragmentToolKitBinding

class ToolKitFragment : BaseFragment() {

    /**
     * Inflated lazily with the fragment's layoutInflater and held by the fragment instance, so
     * onCreateView returns the same root and the tip methods reach the same views.
     */
    private val viewBinding by lazy {
        FragmentToolKitBinding.inflate(layoutInflater)
    }

    private val viewMode by lazy { createViewModel(ToolKitFragmentViewModel::class.java) }

    // Set when the tip is requested before the fragment is added; shown once the view is created.
    private var needShowChangeModeTip = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    /**
     * Balances the register call at the end of onViewCreated, so change events stop starting loads
     * once the view is gone.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KBaseEvent) {
        // Any other KBaseEvent subtype is ignored.
        when (event) {
            is PrivacyFileChangeEvent -> {
                viewMode.loadFiles()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here, but the counts and clicks are only set up when loadFilesObserver
        // emits.
        viewMode.loadFiles()
        // Tied to the fragment view's lifecycle. Each emission recounts all categories and
        // re-attaches the click listeners.
        viewMode.loadFilesObserver.observe(viewLifecycleOwner) {
            setFileCount()
            initClick()
        }

        viewBinding.include.tvTipMsg.text = "私密文件隐藏需在基础模式下使用\n已为您切换成基础模式"
        viewBinding.include.tvTipMsg.gravity = Gravity.CENTER
        if (needShowChangeModeTip) {
            needShowChangeModeTip = false
            // Shows a tip that was requested before the fragment was added, and clears the flag so
            // a later view creation does not show it again.
            viewBinding.include.root.visibility = View.VISIBLE
        }
        SensorsAnalyticsSdkHelper.getInstance()
            .trackPV("p_secret_file")
        // Registered last, after the observer and the tip are set up, so an incoming change event
        // finds the view ready.
        EventBus.getDefault().register(this)
    }

    /**
     * Each tile passes a display title and a type key to startFileManager, and the all-files tile
     * passes only a title.
     */
    private fun initClick() {
        ViewUtil.singleClickListener(viewBinding.llPhoto) {
            startFileManager(fragmentOwner.hostActivity(), "相册", "type_photo")
        }

        ViewUtil.singleClickListener(viewBinding.llVideo) {
            startFileManager(fragmentOwner.hostActivity(), "视频", "type_video")
        }

        ViewUtil.singleClickListener(viewBinding.llRadio) {
            startFileManager(fragmentOwner.hostActivity(), "音频", "type_audio")
        }

        ViewUtil.singleClickListener(viewBinding.llTxt) {
            startFileManager(fragmentOwner.hostActivity(), "文档", "type_document")
        }

        ViewUtil.singleClickListener(viewBinding.llApk) {
            startFileManager(fragmentOwner.hostActivity(), "安装包", "type_app")
        }

        ViewUtil.singleClickListener(viewBinding.llZip) {
            startFileManager(fragmentOwner.hostActivity(), "压缩包", "type_zip")
        }

        ViewUtil.singleClickListener(viewBinding.llAllFiles) {
            startFileManager(fragmentOwner.hostActivity(), "全部")
        }
    }

    /**
     * Reads the category lists from PrivacyFileDbHelper after the view model's load. The all-files
     * count comes from getAllPrivacyFile rather than from adding up the six lists.
     */
    private fun setFileCount() {
        viewBinding.tvPhotoCount.text = getString(
            R.string.file_manager_count,
            PrivacyFileDbHelper.photoPrivacyFiles.size
        )

        viewBinding.tvVideoCount.text = getString(
            R.string.file_manager_count,
            PrivacyFileDbHelper.videoPrivacyFiles.size
        )

        viewBinding.tvRadioCount.text = getString(
            R.string.file_manager_count,
            PrivacyFileDbHelper.audioPrivacyFiles.size
        )

        viewBinding.tvTxtCount.text = getString(
            R.string.file_manager_count,
            PrivacyFileDbHelper.documentPrivacyFiles.size
        )

        viewBinding.tvApkCount.text = getString(
            R.string.file_manager_count,
            PrivacyFileDbHelper.appPrivacyFiles.size
        )

        viewBinding.tvZipCount.text = getString(
            R.string.file_manager_count,
            PrivacyFileDbHelper.zipPrivacyFiles.size
        )

        viewBinding.tvAllFileCount.text = getString(
            R.string.file_manager_count,
            PrivacyFileDbHelper.getAllPrivacyFile().size
        )
    }

    /**
     * If the fragment is not yet added, this only sets the flag, and onViewCreated shows the
     * banner later.
     */
    fun showChangeModeTip() {
        if (isAdded) {
            viewBinding.include.root.visibility = View.VISIBLE
        } else {
            needShowChangeModeTip = true
        }
    }

    /**
     * This does not clear a pending needShowChangeModeTip, so a tip requested before the fragment
     * was added still appears when the view is created.
     */
    fun hideChangeModeTip() {
        viewBinding.include.root.visibility = View.GONE
    }
}
