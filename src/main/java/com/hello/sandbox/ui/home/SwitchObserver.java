/*
 * Observer that passes each changed value, together with its stored Function1, to a
 * screen-specific static helper chosen by kind. Kind 0 goes to BaseHomeFrag, 1 to HomeFrag, 2 to
 * MeFrag and 3 to SearchListActivity.
 */
package com.hello.sandbox.ui.home;

import androidx.lifecycle.Observer;

import com.hello.sandbox.ui.search.SearchListActivity;

import kotlin.jvm.functions.Function1;

public final class SwitchObserver implements Observer {

    public final int kind;

    public final Function1 callback;

    public SwitchObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseHomeFrag.invokeMarketObserver(this.callback, obj);
                return;
            case 1:
                HomeFrag.invokeObservedResult(this.callback, obj);
                return;
            case 2:
                MeFrag.invokeObserver(this.callback, obj);
                return;
            case 3:
                SearchListActivity.invokeObserver(this.callback, obj);
                return;
            // Any other kind skips the helpers and invokes the callback on the value directly.
            default:
                Function1 function = this.callback;
                function.invoke(obj);
                return;
        }
    }
}
