/*
 * Sends each LiveData change, with a stored Function1, to a static helper on the screen chosen by
 * a type code fixed at construction.
 */
package com.hello.sandbox.ui.file;

import androidx.lifecycle.Observer;

import com.hello.sandbox.ui.home.MeFrag;
import com.hello.sandbox.ui.search.SearchListActivity;

import kotlin.jvm.functions.Function1;

// Routes a LiveData change to the observer selected by switchType.
public final class SwitchSelectObserver implements Observer {
    public final int switchType;
    public final Function1 target;

    public SwitchSelectObserver(Function1 target, int switchType) {
        this.switchType = switchType;
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        // Type 0 goes to FileSelectActivity, 1 to MeFrag, and any other value to
        // SearchListActivity; the target is already typed Function1, so no cast is needed.
        switch (this.switchType) {
            case 0:
                FileSelectActivity.forwardCheckSdcardValue(this.target, newValue);
                return;
            case 1:
                MeFrag.invokeObserver(this.target, newValue);
                return;
            default:
                SearchListActivity.invokeObserver(this.target, newValue);
                return;
        }
    }
}
