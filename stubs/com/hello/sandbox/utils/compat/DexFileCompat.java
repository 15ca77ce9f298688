// Stand-in for the sandbox engine's dex-loading checks, which are not rebuilt here.
package com.hello.sandbox.utils.compat;

import android.os.Build;

public final class DexFileCompat {
    private DexFileCompat() {
    }

    /** From Android 10 the runtime compiles an app's dex itself when it loads it. */
    public static boolean isNeedOptLoadTime() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
