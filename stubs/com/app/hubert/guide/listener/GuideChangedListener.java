// Stand-in for the NewbieGuide library (not served here): told when a guide shows and when it closes.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.GuideController;

public interface GuideChangedListener {
    void onShowed(GuideController controller);

    void onRemoved(GuideController controller);
}
