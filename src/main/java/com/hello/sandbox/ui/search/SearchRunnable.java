/*
 * Runnable that calls one of two static SearchListActivity entry points with the stored activity.
 * Kind 0 goes to SearchListActivity$initViewModel$1.invokeWith, and any other kind goes to
 * delayedRun.
 */
package com.hello.sandbox.ui.search;

public final class SearchRunnable implements Runnable {
    public final int kind;

    public final SearchListActivity activity;

    public SearchRunnable(SearchListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SearchListActivity$initViewModel$1.invokeWith(activity);
                break;
            default:
                SearchListActivity.delayedRun(activity);
                break;
        }
    }
}
