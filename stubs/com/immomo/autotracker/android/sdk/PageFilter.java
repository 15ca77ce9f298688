// Stand-in for the Momo auto-track SDK's page filter: activities and fragments are tracked pages.
package com.immomo.autotracker.android.sdk;

import android.app.Activity;
import androidx.fragment.app.Fragment;

public final class PageFilter {
    private PageFilter() {
    }

    public static boolean isTracked(Object page) {
        return page instanceof Activity || page instanceof Fragment;
    }
}
