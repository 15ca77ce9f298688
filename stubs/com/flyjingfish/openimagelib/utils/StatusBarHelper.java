// Stand-in for the OpenImage library's status bar helper: the cached status bar height (a), -1
// until measured.
package com.flyjingfish.openimagelib.utils;

public final class StatusBarHelper {
    public static int a = -1;

    private StatusBarHelper() {
    }
}
