/*
 * Routes an activity result to one of three handlers, chosen by the kind given at construction, so
 * one callback class serves several result launchers. Kind 0 passes the result to HomeFrag's
 * overlay permission handler and kind 1 passes it to HideRatingAct. Any other kind treats the
 * result as an install request for the MainActivity target.
 */
package com.hello.sandbox.ui.home;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hello.sandbox.ui.rating.HideRatingAct;

import java.util.Objects;

import top.drararen.blackboxa.view.apps.AppsFragment;
import top.drararen.blackboxa.view.apps.AppsViewModel;
import top.drararen.blackboxa.view.main.MainActivity;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    /**
     * The target's runtime class must match kind: HomeFrag for 0, HideRatingAct for 1 and
     * MainActivity otherwise. A mismatch fails with ClassCastException only when a result arrives.
     */
    public ActivityResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                HomeFrag.onOverlayPermissionResult((HomeFrag) target,
                    (ActivityResult) result);
                break;
            case 1:
                HideRatingAct.handleActivityResult((HideRatingAct) target, (ActivityResult) result);
                break;
            default:
                MainActivity activity = (MainActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                // Only an OK result that carries data and a non-null "source" extra starts an
                // install. A cancelled result or a missing extra does nothing, "userID" falls back
                // to 0 and "fromSystem" falls back to true.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        int intExtra = data.getIntExtra("userID", 0);
                        String stringExtra = data.getStringExtra("source");
                        boolean booleanExtra = data.getBooleanExtra("fromSystem", true);
                        if (stringExtra != null) {
                            // The user id selects the fragment through activity.fragments.get, and
                            // a null entry fails at requireNonNull before the loading state is
                            // shown.
                            AppsFragment appsFragment = (AppsFragment) activity.fragments.get(intExtra);
                            Objects.requireNonNull(appsFragment);
                            appsFragment.showLoading();
                            AppsViewModel appsViewModel = appsFragment.viewModel;
                            if (appsViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // The source goes to the fragment's own userId rather than to the
                            // userID extra, with four empty strings for the trailing arguments.
                            appsViewModel.install(stringExtra, appsFragment.userId, booleanExtra, "", "", "", "");
                        }
                    }
                }
                break;
        }
    }
}
