package com.hello.sandbox.ui.file

import android.content.Context
import android.util.AttributeSet
import com.flyjingfish.openimagefulllib.OpenImageVideoPlayer
import com.hello.miheapp.R

class FilePreviewVideoPlayer : OpenImageVideoPlayer {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : this(context, null)

    /**
     * Only the layout differs from OpenImageVideoPlayer. Both constructors reach the two-argument super
     * constructor.
     */
    override fun getLayoutId(): Int {
        return R.layout.file_preview_video_player
    }
}
