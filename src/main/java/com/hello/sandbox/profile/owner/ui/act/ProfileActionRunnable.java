/*
 * Calls one of four static no-argument methods, chosen by kind. The shared constants are the usual
 * way in; each holds only its kind, so it can be run repeatedly from anywhere.
 */
package com.hello.sandbox.profile.owner.ui.act;

import com.hello.sandbox.profile.owner.ui.frag.ProfileOwnerHomeFrag;
import com.hello.sandbox.ui.home.HomeFrag;
import com.hello.sandbox.ui.search.InstallPromptPopup;

public final class ProfileActionRunnable implements Runnable {
    /**
     * The constants' order does not follow their kind values: PROFILE_HOME_ACTION is 1 and
     * HOME_ACTION is 2, so match on the number, not the declaration order.
     */
    public static final ProfileActionRunnable GUIDE_ACTION = new ProfileActionRunnable(0);
    public static final ProfileActionRunnable HOME_ACTION = new ProfileActionRunnable(2);
    public static final ProfileActionRunnable INSTALL_PROMPT_ACTION = new ProfileActionRunnable(3);
    public static final ProfileActionRunnable PROFILE_HOME_ACTION = new ProfileActionRunnable(1);
    public final int kind;

    public ProfileActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OpenProfileOwnerGuideActivity.Companion.noopStart();
                return;
            case 1:
                ProfileOwnerHomeFrag.noopClearApk();
                return;
            case 2:
                HomeFrag.showConfirmPopupNoOp();
                return;
            // Kind 3 and any other unlisted value land here, so INSTALL_PROMPT_ACTION is not the
            // only way to reach noSpaceCancel.
            default:
                InstallPromptPopup.noSpaceCancel();
                return;
        }
    }
}
