// Stand-in for the Momo auto-track SDK's AopUtil.
package com.immomo.autotracker.android.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class AopUtil {
    private AopUtil() {
    }

    /** The activity behind the context, or behind the view's context. */
    public static Activity getActivityFromContext(Context context, View view) {
        Context c = context != null ? context : view == null ? null : view.getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The view's resource entry name, or "" for a view without one. */
    public static String getViewId(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
