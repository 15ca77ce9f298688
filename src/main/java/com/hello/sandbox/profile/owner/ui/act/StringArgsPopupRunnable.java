/*
 * Passes three strings, in constructor order, to one of two static handlers chosen by kind. Kind 0
 * casts target to BaseSpaceEmptyActivity and calls forwardLaunchThirdApp. Any other kind casts
 * target to a Runnable and gives it to InstallPromptPopup.onConfirmClicked, which is why target is
 * typed as Object.
 */
package com.hello.sandbox.profile.owner.ui.act;

import com.hello.sandbox.ui.search.InstallPromptPopup;

public final class StringArgsPopupRunnable implements Runnable {
    public final int kind;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final Object target;

    public StringArgsPopupRunnable(Object target, String firstArg, String secondArg, String thirdArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseSpaceEmptyActivity.forwardLaunchThirdApp((BaseSpaceEmptyActivity) this.target, this.firstArg, this.secondArg, this.thirdArg);
                return;
            default:
                InstallPromptPopup.onConfirmClicked((Runnable) this.target, this.firstArg, this.secondArg, this.thirdArg);
                return;
        }
    }
}
