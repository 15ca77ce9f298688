/*
 * Runs as a Runnable that switches the loading popup from spinners to its title view. It hides the
 * small and large spinners and shows the title. A fade and a bounds change animate these changes
 * together inside the popup's center container.
 */
package ui.loading;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public final class LoadingPopupTransitionTask implements Runnable {
    public final LoadingPopupView popupView;

    public LoadingPopupTransitionTask(LoadingPopupView loadingPopupView) {
        this.popupView = loadingPopupView;
    }

    @Override
    public final void run() {
        TransitionSet transitionSet = new TransitionSet();
        // Both the Fade and the ChangeBounds take the popup's own animation duration, and a
        // TransitionSet runs them together by default.
        transitionSet.setDuration(this.popupView.getAnimationDuration());
        transitionSet.addTransition(new Fade());
        transitionSet.addTransition(new ChangeBounds());
        // The transition must begin before the three XPopupUtils.setVisible calls, so that their changes are
        // captured and animated over the popup's animation duration.
        TransitionManager.beginDelayedTransition(this.popupView.centerPopupContainer, transitionSet);
        XPopupUtils.setVisible(this.popupView.spinner, false);
        XPopupUtils.setVisible(this.popupView.titleView, true);
        XPopupUtils.setVisible(this.popupView.largeSpinner, false);
    }
}
