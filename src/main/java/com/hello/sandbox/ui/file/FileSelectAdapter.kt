package com.hello.sandbox.ui.file

import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * List adapter whose feed ad comes from the activity's view model.
 */
class FileSelectAdapter(
    private val activity: FileSelectActivity,
    multipleChoice: Boolean,
    fileType: String) : FileListAdapter(multipleChoice, false, fileType) {

    override fun getFeedAd(): TTFeedAd? {
        return activity.viewModel.getFeedAd(activity)
    }

}
