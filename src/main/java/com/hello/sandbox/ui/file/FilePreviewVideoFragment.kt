package com.hello.sandbox.ui.file

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.flyjingfish.openimagelib.BaseImageFragment

/** The video page of the file preview: plays the hidden video while the page is shown. */
class FilePreviewVideoFragment : BaseImageFragment<FilePreviewVideoPlayer>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FilePreviewVideoPlayer(requireContext()).apply { setUp(openImageUrl.videoUrl) }

    override fun onResume() {
        super.onResume()
        (view as? FilePreviewVideoPlayer)?.onVideoResume()
    }

    override fun onPause() {
        (view as? FilePreviewVideoPlayer)?.onVideoPause()
        super.onPause()
    }
}
