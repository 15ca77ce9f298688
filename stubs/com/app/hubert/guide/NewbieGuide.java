// Stand-in for the NewbieGuide library (not served here): the entry point.
package com.app.hubert.guide;

import android.app.Activity;
import com.app.hubert.guide.core.Builder;

public final class NewbieGuide {
    /** Guides shown so far are counted per label in these preferences. */
    public static final String PREFS = "NewbieGuide";

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
