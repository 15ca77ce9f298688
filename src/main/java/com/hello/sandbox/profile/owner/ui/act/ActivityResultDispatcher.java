/*
 * Forwards an activity result to one of two receivers, chosen by kind. Target and result are held
 * as raw Objects and cast at dispatch. Kind 0 needs a BaseSpaceEmptyActivity target, and any other
 * kind needs a HomeFrag. The result must be an ActivityResult, or the cast throws
 * ClassCastException.
 */
package com.hello.sandbox.profile.owner.ui.act;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hello.sandbox.ui.home.HomeFrag;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ActivityResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                BaseSpaceEmptyActivity.forwardActivityResult((BaseSpaceEmptyActivity) this.target, (ActivityResult) result);
                return;
            default:
                HomeFrag.onInstallAppResult((HomeFrag) this.target, (ActivityResult) result);
                return;
        }
    }
}
