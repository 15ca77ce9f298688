/*
 * Plays an ENPlayView animation backwards: each frame sets fraction to one minus the animated
 * fraction, so 0.25 gives 0.75, then invalidates to redraw.
 */
package ui.animation;

import android.animation.ValueAnimator;

import moe.codeest.enviews.ENPlayView;

public final class PlayViewUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ENPlayView playView;
    public PlayViewUpdater(ENPlayView playView) {
        super();
        this.playView = playView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        playView.fraction = 1.0f - animation.getAnimatedFraction();
        playView.invalidate();
    }
}
