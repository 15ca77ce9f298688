// Stand-in for the Momo auto-track SDK's MATUtils.
package com.immomo.autotracker.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class MATUtils {
    private MATUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
