// Stand-in for the NewbieGuide library (not served here): told when a guide shows and when it closes.
package listener;

import controller.GuideController;

public interface GuideChangedListener {
    void onShowed(GuideController controller);

    void onRemoved(GuideController controller);
}
