// Stand-in for the sandbox engine's ROM checks, which are not rebuilt here: they read the
// device's manufacturer.
package com.hello.sandbox.utils;

import android.os.Build;

public final class RomUtil {
    private RomUtil() {
    }

    private static boolean is(String... brands) {
        for (String brand : brands) {
            if (brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return is("Xiaomi", "Redmi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isHuawei() {
        return is("HUAWEI", "HONOR");
    }

    public static boolean isOppo() {
        return is("OPPO", "realme", "OnePlus");
    }
}
