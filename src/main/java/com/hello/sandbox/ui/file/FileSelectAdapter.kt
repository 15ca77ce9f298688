/*
 * Supplies the file grid's feed ad to FileListAdapter by asking the owning activity's view model
 * each time it is read.
 */
package com.hello.sandbox.ui.file

import com.bytedance.sdk.openadsdk.TTFeedAd

class FileSelectAdapter(
    private val activity: FileSelectActivity,
    multipleChoice: Boolean,
    fileType: String) : FileListAdapter(multipleChoice, true, fileType) {

    override val feedAd: TTFeedAd?
        get() = activity.viewModel.getFeedAd(activity)

}
