/*
 * Runnable with no arguments, whose kind picks one of two static tasks. The two shared instances
 * cover both kinds, so callers need not create new ones.
 */
package com.hello.sandbox.ui.home;

import com.hello.sandbox.ui.rating.HideRatingAct;

public final class HomeRunnable implements Runnable {
    public static final HomeRunnable homeInstance = new HomeRunnable(0);
    public static final HomeRunnable ratingInstance = new HomeRunnable(1);

    public final int kind;

    public HomeRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0 runs the rating task.
        switch (kind) {
            case 0:
                BaseHomeFrag.noOpLookAdCallback();
                break;
            default:
                HideRatingAct.runDelayedTask();
                break;
        }
    }
}
