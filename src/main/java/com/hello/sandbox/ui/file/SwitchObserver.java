/*
 * Lets one LiveData Observer class serve many screens: each instance keeps a target and a type
 * code, and every change goes to the target in the way the code selects.
 */
package com.hello.sandbox.ui.file;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.hello.sandbox.ui.home.BaseHomeFrag;
import com.hello.sandbox.ui.home.HomeFrag;
import com.hello.sandbox.ui.lock.AppLockActivity;

import kotlin.jvm.functions.Function1;

import top.drararen.blackboxa.view.apps.AppsFragment;

// Routes a LiveData change to the observer selected by switchType.
public final class SwitchObserver implements Observer {
    public final int switchType;
    public final Object target;

    public SwitchObserver(Object target, int switchType) {
        this.switchType = switchType;
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        // Types 0 to 5 pass the target, cast to Function1, and the value to a static helper on
        // that screen's class; type 6 calls the function itself after Kotlin's null check.
        switch (this.switchType) {
            case 0:
                FileManagerActivity.invokeObserver((Function1) this.target, newValue);
                return;
            case 1:
                FileSelectActivity.forwardFileListValue((Function1) this.target, newValue);
                return;
            case 2:
                BaseHomeFrag.invokeUpgradeObserver((Function1) this.target, newValue);
                return;
            case 3:
                BaseHomeFrag.invokeRewardVideoObserver((Function1) this.target, newValue);
                return;
            case 4:
                HomeFrag.invokeInitItemCallback((Function1) this.target, newValue);
                return;
            case 5:
                AppLockActivity.dispatchLockState((Function1) this.target, newValue);
                return;
            case 6:
                Function1 function = (Function1) this.target;
                AppsFragment.Companion companion = AppsFragment.Companion;
                // checkNotNullParameter throws when the target is null, before the function can
                // run.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(newValue);
                return;
            default:
                // Any other type needs a BaseInnerFragment target and a String value, or the casts
                // throw ClassCastException.
                BaseInnerFragment.f((BaseInnerFragment) this.target, (String) newValue);
                return;
        }
    }
}
