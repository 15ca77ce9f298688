/*
 * Passes three strings, in constructor order, to one of two static handlers chosen by kind. Target
 * is an Object that is cast at run time. Kind 0 needs a BaseSpaceEmptyActivity, any other kind
 * needs a HomeFrag, and a mismatch throws ClassCastException.
 */
package com.hello.sandbox.profile.owner.ui.act;

import com.hello.sandbox.ui.home.HomeFrag;

public final class StringArgsDispatchRunnable implements Runnable {
    public final int kind;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final Object target;

    public StringArgsDispatchRunnable(Object target, String firstArg, String secondArg, String thirdArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseSpaceEmptyActivity.forwardDoAction((BaseSpaceEmptyActivity) this.target, this.firstArg, this.secondArg, this.thirdArg);
                return;
            default:
                HomeFrag.installSuggestedIfMissing((HomeFrag) this.target, this.firstArg, this.secondArg, this.thirdArg);
                return;
        }
    }
}
