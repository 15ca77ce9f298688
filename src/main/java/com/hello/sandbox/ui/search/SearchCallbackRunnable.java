/*
 * Defers work on a SearchListActivity with one payload, whose expected type depends on kind: a
 * kotlin Pair for kind 0 and a String for any other kind.
 */
package com.hello.sandbox.ui.search;

import kotlin.Pair;

public final class SearchCallbackRunnable implements Runnable {
    public final int kind;

    public final Object payload;
    public final SearchListActivity activity;

    public SearchCallbackRunnable(SearchListActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // A payload of the wrong type fails with ClassCastException only when run executes.
        switch (kind) {
            case 0:
                SearchListActivity$onCreate$2.invokeWith(activity, (Pair) payload);
                break;
            default:
                SearchListActivity.onTextReady(activity, (String) payload);
                break;
        }
    }
}
