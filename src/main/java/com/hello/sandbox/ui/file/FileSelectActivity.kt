/*
 * Lets the user pick files of one type from device storage and hands the choice back through
 * FileSelector with RESULT_OK. On start it checks storage access: media permissions below Android
 * R, all-files access from R on. It then either asks the view model to load files, or shows the
 * empty layout as an error panel whose button leads to the grant flow; onResume rechecks when the
 * user returns. Loaded items fill a three-column grid, and the selection count drives the
 * select-all label, the count text and a bottom import bar that slides in or out. Import asks the
 * view model to check free space before finishing, and selection changes posted on EventBus are
 * mirrored into the adapter's count.
 */
package com.hello.sandbox.ui.file

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.util.singleClickListener
import com.hello.sandbox.eventbus.KBaseEvent
import com.hello.sandbox.eventbus.PrivacyFileInfoChangeEvent
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.base.adapter.BaseHolder
import com.hello.sandbox.ui.base.adapter.BaseItemCheckedChangeListener
import com.hello.sandbox.ui.base.adapter.BaseItemClickListener
import com.hello.sandbox.ui.file.view.FileSelectViewModel
import com.hello.sandbox.ui.permissions.PermissionInterceptor
import com.hello.sandbox.util.UIUtils
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.GridSpacesDecoration
import com.hello.sandbox.view.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.hello.sandbox.view.showPopup
import permission.PermissionCallback
import permission.PermissionChecker
import permission.XXPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import top.drararen.blackboxa.databinding.ActivityFileSelectBinding

class FileSelectActivity : BaseAct() {

    /**
     * Set when the user is sent to a system permission page, so onResume runs checkPermission once
     * more; onResume clears it before that recheck.
     */
    private var needCheckPermission = false // 是否需要检测权限

    /**
     * The running bottom-bar animation, kept so a new one can cancel it rather than both writing
     * the same margin.
     */
    private var valueAnimator: ValueAnimator? = null

    private val viewBinding by lazy { ActivityFileSelectBinding.inflate(layoutInflater) }

    val viewModel by lazy {
        createViewModel(FileSelectViewModel::class.java)
    }

    /**
     * Defaults to true when the extra is absent; passed to the adapter and also decides whether
     * initMultipleChoiceMenu installs the checkbox listener.
     */
    private val multipleChoice by lazy {
        intent.getBooleanExtra("type_arg_multiple_choice", true)
    }

    /**
     * An absent extra falls back to all files; the value is also compared with the photo and video
     * types to add grid spacing, and sent as the file_type analytics property.
     */
    private val fileTypes by lazy {
        intent.getStringExtra("type_arg_file_types") ?: "type_all_file"
    }

    private val adapter : FileSelectAdapter by lazy {
        FileSelectAdapter(this, multipleChoice, fileTypes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_select_all)
        viewBinding.titleBar.tvRightTxt.singleClickListener {
            doSelectAllAction()
        }
        // Single-pick path: the tapped item's data goes to FileSelector and the activity closes
        // with RESULT_OK at once, without the space check the import button goes through.
        adapter.selectOneClick = object : BaseItemClickListener<FileListAdapterData> {
            override fun onClick(
                vh: BaseHolder<FileListAdapterData, *, *>,
                data: FileListAdapterData,
                position: Int
            ) {
                FileSelector.setResult(data.privacyFileData)
                setResult(Activity.RESULT_OK)
                finish()
            }

        }
        viewBinding.recyclerView.adapter = adapter
        val pinnedHeaderItemDecoration1 = PinnedHeaderItemDecoration.Builder(1).create()
        viewBinding.recyclerView.addItemDecoration(pinnedHeaderItemDecoration1)
        if (fileTypes == "type_photo" || fileTypes == "type_video") {
            viewBinding.recyclerView.addItemDecoration(GridSpacesDecoration())
        }
        val gridLayoutManager = GridLayoutManager(this, 3)
        // View type 2 takes one of three spans, so three such items share a row; any other type
        // takes the whole row. Example: a header followed by five type-2 items gives one
        // full-width row, then rows of 3 and 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == 2) {
                    1
                } else {
                    3
                }
            }
        }
        viewBinding.recyclerView.layoutManager = gridLayoutManager

        // The pair's first value is the item list and its second the maximum selectable count; an
        // empty list hides the grid and the select-all action and shows the empty layout's normal
        // content instead of the error text.
        viewModel.fileListObserver.observe(this){
            hideLoading()
            if(it.first.isEmpty()){
                viewBinding.run {
                    layoutEmpty.root.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    layoutEmpty.root.visibility = View.VISIBLE
                    layoutEmpty.emptyContent.visibility = View.VISIBLE
                    layoutEmpty.tvErrorDes.visibility = View.GONE
                    layoutEmpty.btnImportFile.visibility = View.GONE
                    titleBar.tvRightTxt.visibility = View.GONE
                }

            }else{
                viewBinding.run {
                    titleBar.tvRightTxt.visibility = View.VISIBLE
                    layoutEmpty.root.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // Runs on each non-empty result and reassigns the adapter's checkbox listener
                    // each time.
                    initMultipleChoiceMenu()
                    adapter.addAll(it.first)
                    adapter.maxSelectCount = it.second.toInt()
                    adapter.notifyDataSetChanged()
                }
            }
        }
        viewBinding.titleBar.llLeftBack.singleClickListener {
            finish()
        }
        checkPermission()

        viewBinding.layoutImportTip.visibility = View.GONE
        viewBinding.btnImport.setOnClickListener {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_confirm_import_file_click", JSONObject().apply {
                put("file_type", fileTypes)
            })
            // Only the currently selected items are sent; the outcome comes back through
            // checkSdcardObserver below, not as a return value.
            viewModel.checkSdcard(adapter.selectedItems)
        }

        // first tells whether there is enough room; on success the second value is handed to
        // FileSelector as the result. On failure a popup reports the lack of space and the page
        // stays open with the selection unchanged.
        viewModel.checkSdcardObserver.observe(this) { pair ->
            if (pair.first) { // 检测到空间充足，离开页面
                FileSelector.setResult(pair.second)
                setResult(Activity.RESULT_OK)
                finish()
            } else { // 空间不足，提示
                BasePopup(
                    this,
                    getString(R.string.DISK_FULL_TITLE),
                    getString(R.string.file_manager_select_store_no_space),
                    null,
                    null,
                    getString(R.string.popup_confirm),
                    getString(R.string.popup_cancel),
                    false
                ).showPopup(this)
            }
        }

        // Feed ads load separately from the file list; when one finishes, the whole list is
        // redrawn so rows can pick up the ad through the adapter's feedAd.
        viewModel.tTFeedAdLoadDoneObserver.observe(this) {
            adapter.notifyDataSetChanged()
        }

        // Registered at the end of onCreate and unregistered in onDestroy, so onMessageEvent
        // receives events only while the activity is alive.
        EventBus.getDefault().register(this)
    }

    /**
     * Below Android R the media read permissions are checked; from R on only all-files access
     * counts. Each branch either loads and logs success, or shows the error panel whose button
     * starts the matching grant flow.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (checkHasPermission()) {
                loadFiles()
                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_allow_all_file_permissions_suc")
            } else {
                showErrorView(getString(R.string.need_storage_permission)) {
                    requestPermission()
                }
            }
        } else {
            if (Environment.isExternalStorageManager()) { // 有权限
                loadFiles()
                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_allow_all_file_permissions_suc")
            } else {
                showErrorView(getString(R.string.need_file_manager_permission)) {
                    toFileManagerPage()
                }
            }
        }
    }

    /**
     * Shows the spinner that the list observer hides when results arrive; the empty layout is
     * hidden first so a leftover error panel is not left on screen during loading.
     */
    private fun loadFiles() {
        showLoading()
        viewBinding.layoutEmpty.root.visibility = View.GONE
        // FileSelector.filterFiles is cleared in onDestroy, so the filter applies only to loads
        // made by this page.
        viewModel.loadFiles(this, fileTypes, FileSelector.filterFiles)
    }

    /**
     * Reuses the empty layout as an error panel: the normal empty content is hidden and the error
     * text and action button are shown. onResume recognises this state as root visible with
     * emptyContent gone. Each call rebinds the button to the new block and logs a view event.
     */
    private fun showErrorView(errorDes: String, block: () -> Unit) {
        viewBinding.run {
            layoutEmpty.emptyContent.visibility = View.GONE
            layoutEmpty.tvErrorDes.text = errorDes
            layoutEmpty.tvErrorDes.visibility = View.VISIBLE
            layoutEmpty.btnImportFile.singleClickListener {
                block()
                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_allow_all_file_permissions_clik")
            }
            layoutEmpty.btnImportFile.visibility = View.VISIBLE
            layoutEmpty.btnImportFile.text = "去开启"
            recyclerView.visibility = View.GONE
            layoutEmpty.root.visibility = View.VISIBLE
        }
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_allow_all_file_permissions_popup")
    }

    /**
     * Clears the shared filter as well, so a later picker does not inherit this page's filter.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        FileSelector.clearFilterFiles()
        super.onDestroy()
    }

    /**
     * Runs on the main thread, so adapter and view updates happen on the UI thread. Only
     * PrivacyFileInfoChangeEvent is handled: its isSelect flag raises or lowers the adapter's
     * count by one, and the label and bottom bar are refreshed only while checkboxes are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KBaseEvent) {
        if (event is PrivacyFileInfoChangeEvent) {
            if (event.eventValue().isSelect) {
                adapter.increaseSelectCount()
            } else {
                adapter.decreaseSelectCount()
            }
            if (adapter.showCheckBox) {
                checkSelectAll()
            }
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Passes the three media read permissions to the checker as one list; called only on the pre-R
     * branch.
     */
    private fun checkHasPermission(): Boolean {
        return PermissionChecker.isGranted(
            this,
            arrayListOf(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"
            )
        )
    }

    /**
     * A grant with all set reloads at once. A permanent denial opens the permission settings page
     * and sets needCheckPermission so onResume rechecks on return; an ordinary denial leaves the
     * error panel as it is.
     */
    private fun requestPermission() {
        val permissionRequest = XXPermissions(this)
        permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
        permissionRequest.interceptor = PermissionInterceptor(
            getString(R.string.file_manager_select_store_permission),
            getString(R.string.file_manager_select_store_permission_des)
        )
        permissionRequest.request(object : PermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                if (all) {
                    loadFiles()
                }
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                if (never) {
                    XXPermissions.startPermissionActivity(this@FileSelectActivity, permissions)
                    needCheckPermission = true
                }
            }
        })
    }

    /**
     * The current label decides the direction: while it reads select all, everything is selected,
     * otherwise everything is cleared. Both the adapter's bulk call and each item's isSelect flag
     * are updated, then checkSelectAll refreshes the label, bar and count.
     */
    private fun doSelectAllAction() {
        var selectAction: Boolean
        if (viewBinding.titleBar.tvRightTxt.text == getString(R.string.file_manager_select_all)) { // 去全选
            selectAction = true
            adapter.selectAll()
        } else { // 取消全选
            selectAction = false
            adapter.selectNone()
        }
        adapter.data.forEach {
            it.isSelect = selectAction
        }
        adapter.notifyDataSetChanged()
        checkSelectAll()
    }

    /**
     * Syncs the UI with the adapter: the label flips to cancel when all are selected, the bottom
     * bar shows when at least one item is chosen, and the count text appears only above zero.
     */
    private fun checkSelectAll() {
        if (adapter.isSelectAll()) {
            viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_cancel_select_all)
        } else {
            viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_select_all)
        }

        // The bar's bottom margin stands for its visibility: 0 shows it and -57dp hides it. An
        // animation starts only when the margin is not already at its target, so repeated calls
        // with no change do nothing.
        val layoutParams = viewBinding.layoutBottom.layoutParams as RelativeLayout.LayoutParams
        if (adapter.hasSelectOne()) {
            if (layoutParams.bottomMargin != 0) {
                startBottomMenuAnimation(layoutParams.bottomMargin, 0)
            }
        } else {
            val gone = -UIUtils.dp2px(this, 57f)
            if (layoutParams.bottomMargin != gone) {
                startBottomMenuAnimation(layoutParams.bottomMargin, gone)
            }
        }
        if (adapter.selectCountNow == 0) {
            viewBinding.titleBar.tvSelectCount.visibility = View.GONE
        } else {
            viewBinding.titleBar.tvSelectCount.visibility = View.VISIBLE
            viewBinding.titleBar.tvSelectCount.text = getString(R.string.file_manager_select_count, adapter.selectCountNow)
        }
    }

    /**
     * Animates the bar's bottom margin from start to end over 200 ms, writing each value into the
     * same LayoutParams and reassigning them so the view lays out again. Any running animation is
     * cancelled first, so a quick select then deselect reverses from the current margin.
     */
    private fun startBottomMenuAnimation(start: Int, end: Int) {
        valueAnimator?.cancel()
        val layoutParams = viewBinding.layoutBottom.layoutParams as RelativeLayout.LayoutParams

        val animator = ValueAnimator.ofInt(start, end).also {
            it.addUpdateListener { value ->
                layoutParams.bottomMargin = value.animatedValue as Int
                viewBinding.layoutBottom.layoutParams = layoutParams
            }
            it.duration = 200
            it.start()
        }
        valueAnimator = animator
    }

    /**
     * Only in multiple-choice mode does a checkbox change update the item's flag, the adapter's
     * count and the bottom UI; otherwise no listener is set here.
     */
    private fun initMultipleChoiceMenu() {
        if (multipleChoice) {
            adapter.checkedChangeListener = object : BaseItemCheckedChangeListener<FileListAdapterData> {
                override fun onCheckedChanged(data: FileListAdapterData, position: Int, isChecked: Boolean) {
                    data.isSelect = isChecked
                    if (isChecked) {
                        adapter.increaseSelectCount()
                    } else {
                        adapter.decreaseSelectCount()
                    }
                    checkSelectAll()
                }

            }
        }
    }

    /**
     * Tries the per-app all-files access screen for this package first and falls back to the
     * general list if that start throws; needCheckPermission is then set so onResume rechecks.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun toFileManagerPage() {
        try {
            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + packageName)))
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            startActivity(intent)
        }
        needCheckPermission = true
    }

    override fun onResume() {
        super.onResume()
        // Rechecks once per trip to settings, and only while the error panel (visible root, hidden
        // emptyContent) is showing; the flag is cleared first so checkPermission can arm a new
        // trip.
        if (needCheckPermission // 需要重新检查权限
            && viewBinding.layoutEmpty.root.visibility == View.VISIBLE // 有错误信息
            && viewBinding.layoutEmpty.emptyContent.visibility == View.GONE) { // 允许内容入口未显示
            needCheckPermission = false
            checkPermission()
        }
    }
}
