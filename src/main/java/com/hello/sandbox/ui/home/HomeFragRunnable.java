package com.hello.sandbox.ui.home;

import apps.AppInfo;

public final class HomeFragRunnable implements Runnable {
    public final int kind;

    public final AppInfo listener;
    public final HomeFrag fragment;

    /**
     * Argument order selects the action: app first runs stopApkLambda (kind 0).
     */
    public HomeFragRunnable(AppInfo listener, HomeFrag fragment) {
        this.kind = 0;
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Fragment first runs unInstallApkLambda instead (kind 1).
     */
    public HomeFragRunnable(HomeFrag fragment, AppInfo listener) {
        this.kind = 1;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                HomeFrag.stopApkLambda(listener, fragment);
                break;
            default:
                HomeFrag.unInstallApkLambda(fragment, listener);
                break;
        }
    }
}
