/*
 * Runs one of two actions for a given Activity, chosen by kind. Kind 0 calls
 * OpenProfileOwnerGuideActivity.Companion.startSystemAlertWindow, and every other kind calls
 * InstallPromptPopup.jumpToQqGroup.
 */
package com.hello.sandbox.profile.owner.ui.act;

import android.app.Activity;

import com.hello.sandbox.ui.search.InstallPromptPopup;

public final class ActivityActionRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityActionRunnable(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OpenProfileOwnerGuideActivity.Companion.startSystemAlertWindow(this.activity);
                return;
            // Any kind other than 0, including negative values, ends up here.
            default:
                InstallPromptPopup.jumpToQqGroup(this.activity);
                return;
        }
    }
}
