// Stand-in for the NewbieGuide library (not served here): told when a guide page's layout is inflated.
package com.app.hubert.guide.listener;

import android.view.View;
import com.app.hubert.guide.core.GuideController;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, GuideController controller);
}
