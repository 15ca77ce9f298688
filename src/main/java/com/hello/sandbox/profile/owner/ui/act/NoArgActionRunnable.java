/*
 * Calls one of two static no-argument methods, chosen by kind. Kind 0 calls
 * OpenProfileOwnerGuideActivity.noopPopBackgroundPermission, and any other kind calls
 * HomeFrag.onResumeNoOp. The instances hold only kind, so the two shared constants can be reused
 * anywhere.
 */
package com.hello.sandbox.profile.owner.ui.act;

import com.hello.sandbox.ui.home.HomeFrag;

public final class NoArgActionRunnable implements Runnable {
    public static final NoArgActionRunnable GUIDE_ACTION = new NoArgActionRunnable(0);
    public static final NoArgActionRunnable HOME_ACTION = new NoArgActionRunnable(1);
    public final int kind;

    public NoArgActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OpenProfileOwnerGuideActivity.noopPopBackgroundPermission();
                return;
            default:
                HomeFrag.onResumeNoOp();
                return;
        }
    }
}
