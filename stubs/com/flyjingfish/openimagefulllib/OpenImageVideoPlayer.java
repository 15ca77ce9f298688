// Stand-in for the OpenImage library's video player (not served here): a view that
// inflates getLayoutId() and plays a video in the first VideoView of it.
package com.flyjingfish.openimagefulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class OpenImageVideoPlayer extends FrameLayout {
    public OpenImageVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
    }

    public int getLayoutId() {
        return 0;
    }

    /** Plays the video at the path once it is ready. */
    public void setUp(String path) {
        VideoView video = videoView(this);
        if (video != null) {
            video.setOnPreparedListener(player -> video.start());
            video.setVideoPath(path);
        }
    }

    public void onVideoPause() {
        VideoView video = videoView(this);
        if (video != null) {
            video.pause();
        }
    }

    public void onVideoResume() {
        VideoView video = videoView(this);
        if (video != null) {
            video.start();
        }
    }

    private static VideoView videoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                VideoView found = videoView(group.getChildAt(n));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
