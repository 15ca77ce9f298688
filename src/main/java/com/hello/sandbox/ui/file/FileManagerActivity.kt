/*
 * Lists stored files of one type and moves files in and out of that store. startFileManager opens
 * the screen with a file type and a title, and onCreate wires the view model's LiveData. loadFiles
 * fills the adapter, and import, export and delete each run behind a ToolKitProgressDialog that
 * the matching observers update and close. The screen has two modes keyed on adapter.showCheckBox.
 * In view mode the right title action imports files. Edit mode starts with a long press; there the
 * action toggles select-all, and an export/delete menu slides up while at least one item is
 * selected. Selection counts live in the adapter, and both the checked-change listener and
 * PrivacyFileInfoChangeEvent on the EventBus update them.
 */
package com.hello.sandbox.ui.file

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.eventbus.KBaseEvent
import com.hello.sandbox.eventbus.PrivacyFileChangeEvent
import com.hello.sandbox.eventbus.PrivacyFileInfoChangeEvent
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.base.adapter.BaseItemCheckedChangeListener
import com.hello.sandbox.ui.base.adapter.BaseItemLongClickListener
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import com.hello.sandbox.ui.file.view.FileManagerActivityViewModel
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.UIUtils
import com.hello.sandbox.utils.Slog
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.GridSpacesDecoration
import com.hello.sandbox.view.ToolKitProgressDialog
import com.hello.sandbox.view.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.hello.sandbox.view.showPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import top.drararen.blackboxa.databinding.ActivityFileSelectBinding

/**
 * onCreate, the fileType property and selectForSdCard read these keys as literal strings, so the
 * constants and those literals must stay identical.
 */
private const val ARG_VIEW_FILE_TYPE = "arg_view_file_type"
private const val ARG_VIEW_TITLE = "arg_view_title"

/**
 * Starts the screen and then records an analytics click event with the chosen file type.
 */
fun startFileManager(
    context: Context, title: String, fileType: String = "type_all_file",
) {
    val intent = Intent(context, FileManagerActivity::class.java)
    intent.putExtra(ARG_VIEW_FILE_TYPE, fileType)
    intent.putExtra(ARG_VIEW_TITLE, title)
    context.startActivity(intent)
    SensorsAnalyticsSdkHelper.getInstance().trackMC(
        "e_select_file_hide",
        JSONObject().apply {
            put("file_type", fileType)
        }
    )
}

class FileManagerActivity : BaseAct() {

    private val viewModel by lazy {
        createViewModel(FileManagerActivityViewModel::class.java)
    }

    /**
     * The bottom-menu animation that is running, if any. It is kept so a new animation can cancel
     * it before starting.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * One progress dialog shared by import, export and delete. Each showProgressDialog replaces
     * it, and the progress observers update whichever one is current. It is null until the first
     * operation.
     */
    private var exportDialog: ToolKitProgressDialog? = null
    /**
     * Created on the first import that shows the tip, then reused; it is shown only if it is not
     * already showing.
     */
    private var exportInSuccessDialog: BasePopup? = null
    private var exportOutSuccessDialog: BasePopup? = null

    private val viewBinding by lazy {
        ActivityFileSelectBinding.inflate(layoutInflater)
    }

    private val fileType by lazy {
        intent.getStringExtra("arg_view_file_type") ?: "type_all_file"
    }

    /**
     * feedAd asks the view model on every read, so the adapter picks up an ad once
     * tTFeedAdLoadDoneObserver triggers a redraw.
     */
    private val adapter by lazy {
        object : FileListAdapter(true, false, fileType) {
            override val feedAd: TTFeedAd?
                get() = viewModel.getFeedAd(this@FileManagerActivity)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires. FileSelector.getResult
     * empties the shared list, so the result can be read only once.
     */
    private val selectForSdCard =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val selectResult = FileSelector.getResult()
                Slog.d(
                    "FileManagerActivity",
                    "${selectResult.size}"
                )
                if (selectResult.isNotEmpty()) {
                    showExportDialog(selectResult)
                }
            }
        }

    /**
     * The current label decides the action: if it reads "select all", every item is selected;
     * otherwise the selection is cleared. isSelect is then written into each data item, including
     * header rows, and checkSelectAll updates the label to match.
     */
    private fun doSelectAllAction() {
        var isSelect = false

        if (viewBinding.titleBar.tvRightTxt.text == getString(R.string.file_manager_select_all)) {
            adapter.selectAll()
            isSelect = true
        } else {
            adapter.selectNone()
        }

        adapter.data.forEach {
            it.isSelect = isSelect
        }
        adapter.notifyDataSetChanged()
        checkSelectAll()
    }

    /**
     * Updates the title label, the bottom menu position and the count text from the adapter's
     * selection state.
     */
    private fun checkSelectAll() {
        if (adapter.isSelectAll()) {
            viewBinding.titleBar.tvRightTxt.text =
                getString(R.string.file_manager_cancel_select_all)
        } else {
            viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_select_all)
        }

        // The bottom menu slides in while at least one item is selected
        val lp = (viewBinding.bottomMenu.layoutParams as RelativeLayout.LayoutParams)
        // For example, the first item checked moves the margin from the hidden value to 0, and
        // unchecking the last one moves it back. The comparison with the current margin skips the
        // animation when the menu is already in place.
        if (adapter.hasSelectOne()) {
            if (lp.bottomMargin != 0) {
                startBottomMenuAnimation(lp.bottomMargin, 0)
            }
        } else {
            // A negative bottom margin moves the menu 57 dp down.
            val target = -UIUtils.dp2px(this, 57f)
            if (lp.bottomMargin != target) {
                startBottomMenuAnimation(lp.bottomMargin, target)
            }
        }

        if (adapter.selectCountNow == 0) {
            viewBinding.titleBar.tvSelectCount.visibility = View.GONE
        } else {
            viewBinding.titleBar.tvSelectCount.visibility = View.VISIBLE
            viewBinding.titleBar.tvSelectCount.text =
                getString(R.string.file_manager_select_count, adapter.selectCountNow)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        // In edit mode the back arrow returns to view mode instead of closing the screen, the same
        // as onBackPressed.
        ViewUtil.singleClickListener(viewBinding.titleBar.llLeftBack) {
            if (!adapter.showCheckBox) {
                finish()
            } else {
                setActivityModeView()
            }
        }
        viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_import_file)
        ViewUtil.singleClickListener(viewBinding.titleBar.tvRightTxt) {
            if (!adapter.showCheckBox) {
                selectForSdCard()
            } else {
                doSelectAllAction()
            }
        }
        viewBinding.titleBar.tvTitle.text = intent.getStringExtra("arg_view_title")

        // Each imported file advances the dialog by one step and posts a PrivacyFileChangeEvent,
        // so other subscribers hear of it while the import is still running.
        viewModel.exportInOneFileObserver.observe(this) {
            exportDialog?.setProgress(it)
            EventBus.getDefault()
                .post(PrivacyFileChangeEvent())
        }

        // On import completion the list is reloaded. The tip dialog shows at most once per
        // install, because the preference is set to false before the dialog is shown.
        viewModel.exportInFileDoneObserver.observe(this) {
            exportDialog?.dismiss()
            viewModel.loadFiles(fileType)
            if (needShowExportTip()) {
                saveNeedShowExportTipState()
                if (exportInSuccessDialog == null) {
                    exportInSuccessDialog = BasePopup(
                        this,
                        getString(R.string.prompt_popup_title),
                        getString(R.string.file_manager_export_in_success_tip),
                        null,
                        null,
                        getString(R.string.notice_popup_confirm),
                        getString(R.string.popup_cancel),
                        false,
                        null,
                        false
                    )
                }
                if (exportInSuccessDialog?.isShow != true) {
                    exportInSuccessDialog?.let {
                        it.showPopup(this)
                    }
                }
            }
        }

        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.addItemDecoration(
            PinnedHeaderItemDecoration.Builder(
                1
            ).create()
        )
        // Only the photo and video screens, which show image grid cells, get spacing between
        // cells.
        if (fileType == "type_photo" || fileType == "type_video") {
            viewBinding.recyclerView.addItemDecoration(GridSpacesDecoration())
        }
        // With three columns, view type 2 cells take one column each, so three fit in a row, and
        // every other row type spans the full width.
        val gridLayoutManager = GridLayoutManager(this, 3).apply {
            // Items of view type 2 take one column, all others the full row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == 2) {
                        1
                    } else {
                        3
                    }
                }
            }
        }

        viewBinding.recyclerView.layoutManager = gridLayoutManager

        // it.first is the row list and it.second the maximum select count. With no files the
        // empty view shows instead, and the list stays hidden until an import finishes.
        viewModel.fileListObserver.observe(this) {
            if (it.second == 0) {
                showEmptyView()
                return@observe
            }
            viewBinding.emptyView.root.visibility = View.GONE
            viewBinding.titleBar.tvRightTxt.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.VISIBLE
            adapter.clear()
            adapter.maxSelectCount = it.second
            adapter.addAll(it.first)
            adapter.notifyDataSetChanged()
        }
        // Initial load; the fileListObserver above handles the result.
        viewModel.loadFiles(fileType)

        // A long press enters edit mode only from view mode and never on a "type_pinned" header
        // row. The returned value tells the adapter whether the press was handled.
        adapter.itemLongClickListener = object: BaseItemLongClickListener<FileListAdapterData> {
            override fun onLongClick(vb: ViewBinding, n: FileListAdapterData, position: Int): Boolean {
                if (!adapter.showCheckBox &&
                    n.dataType != "type_pinned") {
                    setActivityModeEdit()
                    return true
                }
                return false
            }
        }

        // Writes the new state into the item, then moves the adapter's count up or down by one.
        // The label and menu are refreshed only in edit mode.
        adapter.checkedChangeListener = object: BaseItemCheckedChangeListener<FileListAdapterData> {
            override fun onCheckedChanged(n: FileListAdapterData, position: Int, isChecked: Boolean) {
                n.isSelect = isChecked
                if (isChecked) {
                    adapter.increaseSelectCount()
                } else {
                    adapter.decreaseSelectCount()
                }
                if (adapter.showCheckBox) {
                    checkSelectAll()
                }
            }

        }

        // The dialog text uses "this item" for a single selection and the count otherwise.
        // Confirming shows the progress dialog, which starts the deletion. The delete-click event
        // is tracked whether or not the user confirms.
        ViewUtil.singleClickListener(viewBinding.tvMenu2) {
            val title = if (adapter.isSelectOnlyOne()) {
                getString(
                    R.string.file_manager_delete_item_title,
                    getString(R.string.file_manager_this_item)
                )
            } else {
                getString(
                    R.string.file_manager_delete_item_title,
                    getString(R.string.file_manager_delete_item_count, adapter.selectCountNow)
                )
            }
            val content = if (adapter.isSelectOnlyOne()) {
                getString(
                    R.string.file_manager_delete_item_content,
                    getString(R.string.file_manager_this_item)
                )
            } else {
                getString(
                    R.string.file_manager_delete_item_content,
                    getString(R.string.file_manager_delete_item_count, adapter.selectCountNow)
                )
            }

            BasePopup(
                this,
                title,
                content,
                {
                    showDeleteFilesDialog()
                    SensorsAnalyticsSdkHelper.getInstance()
                        .trackMC(
                            "e_confirm_delete_file_click",
                            JSONObject().apply {
                                put("file_type", fileType)
                            })
                },
                null,
                getString(R.string.popup_confirm),
                getString(R.string.popup_cancel)
            ).showPopup(this)
            SensorsAnalyticsSdkHelper.getInstance()
                .trackMC(
                    "e_delete_file_click",
                    JSONObject().apply {
                        put(
                            "file_type",
                            fileType
                        )
                    })
        }

        // The delete result holds the remaining rows and the new maximum select count; zero means
        // nothing is left, so the empty view shows. The refilled list is redrawn by the
        // notifyDataSetChanged inside setActivityModeView below.
        viewModel.deleteFileDoneObserver.observe(this) {
            adapter.clear()
            if (it.second == 0) {
                showEmptyView()
            } else {
                adapter.addAll(it.first)
                adapter.maxSelectCount = it.second
                adapter.selectNone()
                viewBinding.titleBar.tvRightTxt.visibility = View.VISIBLE
            }
            exportDialog?.dismiss()

            setActivityModeView()
            EventBus.getDefault()
                .post(PrivacyFileChangeEvent())
        }

        viewModel.deleteOneFileObserver.observe(this) {
            exportDialog?.setProgress(it)
        }

        viewBinding.tvMenu1.text = "导出选择的文件"
        // Same pattern as delete: confirm text singular or with a count, and the export starts
        // when the progress dialog appears.
        ViewUtil.singleClickListener(viewBinding.tvMenu1) {
            val title = if (adapter.isSelectOnlyOne()) {
                getString(
                    R.string.file_manager_export_out_item_title,
                    getString(R.string.file_manager_this_item)
                )
            } else {
                getString(
                    R.string.file_manager_export_out_item_title,
                    getString(R.string.file_manager_delete_item_count, adapter.selectCountNow)
                )
            }
            val content = if (adapter.isSelectOnlyOne()) {
                getString(
                    R.string.file_manager_export_out_item_content,
                    getString(R.string.file_manager_this_item)
                )
            } else {
                getString(
                    R.string.file_manager_export_out_item_content,
                    getString(R.string.file_manager_delete_item_count, adapter.selectCountNow)
                )
            }

            BasePopup(
                this,
                title,
                content,
                {
                    showExportFilesDialog()
                },
                null,
                getString(R.string.popup_confirm),
                getString(R.string.popup_cancel)
            ).showPopup(this)
        }
        viewModel.exportOutOneFileObserver.observe(this) {
            exportDialog?.setProgress(it)
        }
        // Unlike the import tip, this one is not limited by a stored preference and shows after
        // every export unless it is already on screen. Its text is fixed when it is first created,
        // which is safe because fileType never changes for the life of the activity.
        viewModel.exportOutFileDoneObserver.observe(this) {
            exportDialog?.dismiss()
            setActivityModeView()
            if (exportOutSuccessDialog == null) {
                exportOutSuccessDialog = BasePopup(
                    this,
                    getString(R.string.prompt_popup_title),
                    if (fileType == "type_photo" || fileType == "type_video") {
                        getString(R.string.file_manager_export_out_success_tip_photo)
                    } else {
                        getString(R.string.file_manager_export_out_success_tip)
                    },
                    null,
                    null,
                    getString(R.string.notice_popup_confirm),
                    getString(R.string.popup_cancel),
                    false,
                    null,
                    false
                )
            }
            if (exportOutSuccessDialog?.isShow != true) {
                exportOutSuccessDialog?.let {
                    it.showPopup(this)
                }
            }
        }
        // Redraws so the adapter reads feedAd again now that an ad is loaded.
        viewModel.tTFeedAdLoadDoneObserver.observe(this) {
            adapter.notifyDataSetChanged()
        }

        SensorsAnalyticsSdkHelper.getInstance().trackMV("p_hide_file_type", JSONObject().apply {
            put("file_type", fileType)
        })

        // Paired with the unregister in onDestroy; onMessageEvent receives events only between the
        // two.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed() {
        if (!adapter.showCheckBox) {
            super.onBackPressed()
        } else {
            setActivityModeView()
        }
    }

    /**
     * Dismissing first keeps a progress dialog from outliving its window when the activity is
     * destroyed mid-operation.
     */
    override fun onDestroy() {
        exportDialog?.dismiss()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so adapter and view changes are allowed here. Only
     * PrivacyFileInfoChangeEvent counts; its item's isSelect must already hold the new state,
     * because it decides whether the count goes up or down.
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
     * Defaults to true, so the import tip shows after the first import until
     * saveNeedShowExportTipState records that it was seen.
     */
    private fun needShowExportTip(): Boolean {
        return SharedPrefUtils.getBooleanWithDefault(this, "needShowExportTip", true)
    }

    private fun saveNeedShowExportTipState() {
        SharedPrefUtils.saveData(this, "needShowExportTip", false)
    }

    /**
     * Passes the files already listed here to the picker through FileSelector.filterFiles; only
     * rows of type "type_privacy_file" are included, so header rows are left out.
     */
    private fun selectForSdCard() {
        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_import_file_click", JSONObject().apply {
            put("file_type", fileType)
        })
        val viewType = intent.getStringExtra("arg_view_file_type") ?: "type_all_file"
        val historyFile =
            adapter.data.filter {
                it.dataType == "type_privacy_file"
            }.map {
                it.privacyFileData
            }
        selectForSdCard.launch(
            FileSelector.createFileSelectActivityIntent(
                this,
                true,
                viewType,
                ArrayList(historyFile)
            )
        )
    }

    /**
     * doSelectAllAction runs while the label still reads "import", so it takes the clear branch.
     * Edit mode therefore starts with nothing selected and the label reading "select all".
     */
    private fun setActivityModeEdit() {
        adapter.showCheckBox = true
        viewBinding.titleBar.tvTitle.text =
            "返回"
        doSelectAllAction()
    }

    /**
     * Leaves edit mode: restores the import label and the title, hides the check boxes, the count
     * and the bottom menu. Items keep their isSelect values until the next select-all or clear.
     */
    private fun setActivityModeView() {
        viewBinding.titleBar.tvRightTxt.text = getString(R.string.file_manager_import_file)
        viewBinding.titleBar.tvTitle.text = intent.getStringExtra("arg_view_title")
        adapter.showCheckBox = false
        adapter.notifyDataSetChanged()
        viewBinding.titleBar.tvSelectCount.visibility = View.GONE

        val lp = (viewBinding.bottomMenu.layoutParams as RelativeLayout.LayoutParams)
        val target = -UIUtils.dp2px(this, 57f)
        if (lp.bottomMargin != target) {
            startBottomMenuAnimation(lp.bottomMargin, target)
        }
    }

    /**
     * The selection is read once here. Deletion starts in the dialog's show listener, so the
     * progress dialog is on screen before the first progress update.
     */
    private fun showDeleteFilesDialog() {
        val selectList = adapter.selectedItemList
        val title = getString(R.string.file_manager_delete_file_tip)
        showProgressDialog(title, selectList.size) {
            viewModel.deleteFile(fileType, selectList)
        }
    }

    /**
     * Rebinds the import button on every call and hides the right title action, since there is
     * nothing to select.
     */
    private fun showEmptyView() {
        ViewUtil.singleClickListener(viewBinding.emptyView.btnImportFile) {
            selectForSdCard()
        }
        viewBinding.emptyView.root.visibility = View.VISIBLE
        viewBinding.titleBar.tvRightTxt.visibility = View.GONE
    }

    private fun showExportFilesDialog() {
        val selectList = adapter.selectedItemList
        val title = getString(R.string.file_manager_export_out_tip)
        showProgressDialog(title, selectList.size) {
            viewModel.exportOutFile(selectList)
        }
    }

    private fun showExportDialog(selectList: List<PrivacyFileInfo>) {
        val title = getString(R.string.file_manager_export_in_tip)
        showProgressDialog(title, selectList.size) {
            viewModel.exportInFile(selectList)
        }
    }

    /**
     * Replaces any earlier dialog reference without dismissing it; the listener runs when the new
     * dialog is shown.
     */
    private fun showProgressDialog(
        title: String,
        maxSize: Int,
        listener: DialogInterface.OnShowListener
    ) {
        exportDialog = ToolKitProgressDialog(
            this,
            title,
            maxSize,
            listener
        )
        exportDialog?.showPopup(this)
    }

    /**
     * Cancels any running animation so two animators never write the margin at once. It then
     * animates from target1 to target2 over 200 ms and reassigns layoutParams on every frame,
     * because changing the margin field alone does not trigger a new layout.
     */
    private fun startBottomMenuAnimation(target1: Int, target2: Int) {
        valueAnimator?.cancel()
        val lp = (viewBinding.bottomMenu.layoutParams as RelativeLayout.LayoutParams)
        val valueAnimator = ValueAnimator.ofInt(target1, target2)
        valueAnimator.addUpdateListener {
            lp.bottomMargin = it.animatedValue as Int
            viewBinding.bottomMenu.layoutParams = lp
        }
        valueAnimator.duration = 200
        valueAnimator.start()
        this.valueAnimator = valueAnimator
    }
}
