// Stand-in for XPopup's XPopupCallback (XPopup is not served here).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Only onShow and onDismiss here; XPopup's callback also has hooks such as onCreated, beforeShow,
 * beforeDismiss and onBackPressed.
 */
public interface XPopupCallback {
    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
