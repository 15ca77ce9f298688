/*
 * Runnable with no arguments that keeps two shared instances. Kind 0 runs
 * SettingPasswordActivity's delayed task, and any other kind runs
 * InstallPromptPopup.noSpaceConfirm.
 */
package com.hello.sandbox.ui.password;

import com.hello.sandbox.ui.search.InstallPromptPopup;

public final class PasswordRunnable implements Runnable {
    /**
     * One shared instance per kind is enough because run uses no per-instance state besides kind.
     */
    public static final PasswordRunnable passwordInstance = new PasswordRunnable(0);
    public static final PasswordRunnable popupInstance = new PasswordRunnable(1);

    public final int kind;

    public PasswordRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SettingPasswordActivity.runDelayedTask();
                break;
            default:
                InstallPromptPopup.noSpaceConfirm();
                break;
        }
    }
}
