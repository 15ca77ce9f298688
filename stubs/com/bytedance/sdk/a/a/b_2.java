// Stand-in for the ad SDK's JS bridge host base: the main-thread handler calls are posted to (a),
// the bridge it serves, and the page's URL (b()).
package com.bytedance.sdk.a.a;

import android.os.Handler;
import android.os.Looper;

public abstract class b_2 {
    public final Handler a = new Handler(Looper.getMainLooper());
    public f_2 bridge;

    public abstract String b();
}
