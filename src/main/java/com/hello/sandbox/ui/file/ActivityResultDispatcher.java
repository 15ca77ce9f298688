/*
 * Lets one ActivityResultCallback serve two screens: it keeps the host and a dispatch code, and
 * passes each result, with the host, to a static handler on the host's class.
 */
package com.hello.sandbox.ui.file;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hello.sandbox.ui.base.BaseAct;
import com.hello.sandbox.ui.search.SearchListActivity;

// Forwards an activity result to the activity selected by dispatchType.
public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int dispatchType;
    public final BaseAct host;

    public ActivityResultDispatcher(BaseAct baseAct, int dispatchType) {
        this.dispatchType = dispatchType;
        this.host = baseAct;
    }

    @Override
    public final void onActivityResult(Object target) {
        // Code 0 treats the host as a FileManagerActivity and any other code treats it as a
        // SearchListActivity, so a host of the wrong class fails with a ClassCastException when a
        // result arrives.
        switch (this.dispatchType) {
            case 0:
                FileManagerActivity.handleActivityResult((FileManagerActivity) this.host, (ActivityResult) target);
                return;
            default:
                SearchListActivity.handleActivityResult((SearchListActivity) this.host, (ActivityResult) target);
                return;
        }
    }
}
