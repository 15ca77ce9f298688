/*
 * Wraps a confirmed stop or uninstall of one app as a Runnable for HomeFrag. The constructor that
 * is called fixes kind, and run forwards the stored app and fragment to the matching HomeFrag
 * static method.
 */
package com.hello.sandbox.ui.home;

import apps.AppInfo;

public final class HomeFragRunnable implements Runnable {
    public final int kind;

    public final AppInfo appInfo;
    public final HomeFrag fragment;

    /**
     * Argument order selects the action: app first runs onStopApkConfirmed (kind 0).
     */
    public HomeFragRunnable(AppInfo appInfo, HomeFrag fragment) {
        this.kind = 0;
        this.appInfo = appInfo;
        this.fragment = fragment;
    }

    /**
     * Fragment first runs onUnInstallApkConfirmed instead (kind 1).
     */
    public HomeFragRunnable(HomeFrag fragment, AppInfo appInfo) {
        this.kind = 1;
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        // Kind is only ever 0 or 1 here, so the default branch is the uninstall path.
        switch (kind) {
            case 0:
                HomeFrag.onStopApkConfirmed(appInfo, fragment);
                break;
            default:
                HomeFrag.onUnInstallApkConfirmed(fragment, appInfo);
                break;
        }
    }
}
