/*
 * When the animation ends, sets the stored ENDownloadView's currentState to 1, then calls
 * ENDownloadView.showState with that view so the new state is applied.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import moe.codeest.enviews.ENDownloadView;

public final class DownloadEndListener extends AnimatorListenerAdapter {
    public final ENDownloadView downloadView;
    public DownloadEndListener(ENDownloadView view) {
        super();
        downloadView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        downloadView.currentState = 1;
        ENDownloadView.showState(downloadView);
    }
}
