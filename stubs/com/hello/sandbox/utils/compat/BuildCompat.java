// Stand-in for the sandbox engine's version checks, which are not rebuilt here.
package com.hello.sandbox.utils.compat;

import android.os.Build;

public final class BuildCompat {
    private BuildCompat() {
    }

    public static boolean isPie() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
