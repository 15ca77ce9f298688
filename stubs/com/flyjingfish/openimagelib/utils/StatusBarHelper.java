// Stand-in for the OpenImage library's status bar helper: the cached status bar height, -1
// until measured.
package com.flyjingfish.openimagelib.utils;

public final class StatusBarHelper {
    public static int statusBarHeight = -1;

    private StatusBarHelper() {
    }
}
