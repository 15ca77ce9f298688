/*
 * Lets one LiveData Observer class stand in for several callers: each instance holds a target and
 * a type code fixed at construction, and every change is sent to the target in the way that code
 * selects.
 */
package com.hello.sandbox.ui.file;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import com.flyjingfish.openimagelib.BaseImageFragment;

import kotlin.jvm.functions.Function1;

import top.drararen.blackboxa.view.gms.GmsManagerActivity;
import top.drararen.blackboxa.view.xp.XpActivity;

// Routes a LiveData change to the observer selected by switchType.
public final class SwitchImageObserver implements Observer {
    public final int switchType;
    public final Object target;

    public SwitchImageObserver(Object target, int switchType) {
        this.switchType = switchType;
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        switch (this.switchType) {
            // Type 0 passes the target, cast to Function1, and the value to FileManagerActivity's
            // static helper.
            case 0:
                FileManagerActivity.invokeLiveDataObserver((Function1) this.target, newValue);
                return;
            case 1:
                Function1 stopObserver = (Function1) this.target;
                GmsManagerActivity.Companion companion = GmsManagerActivity.Companion;
                // Kotlin's null check throws if the target is null; otherwise the function
                // receives the value directly. Types 1 and 2 differ only in the class field they
                // read first.
                Intrinsics.checkNotNullParameter(stopObserver, "$tmp0");
                stopObserver.invoke(newValue);
                return;
            case 2:
                Function1 cloakObserver = (Function1) this.target;
                int cloakId = XpActivity.cloakId;
                Intrinsics.checkNotNullParameter(cloakObserver, "$tmp0");
                cloakObserver.invoke(newValue);
                return;
            default:
                // Any other type needs a BaseImageFragment target and a String value, or the casts
                // fail.
                BaseImageFragment.m((BaseImageFragment) this.target, (String) newValue);
                return;
        }
    }
}
