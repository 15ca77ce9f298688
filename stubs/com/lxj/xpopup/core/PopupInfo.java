// Stand-in for XPopup's PopupInfo (XPopup is not served here): how a popup shows and closes.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Attach popups close after a click inside; center and bottom popups ignore it. */
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    /** Width and height caps in pixels; 0 means none. */
    public int maxWidth;
    public int maxHeight;
    /** Whether the popup is dropped after it closes instead of being kept for the next show(). */
    public boolean isDestroyOnDismiss;
    public XPopupCallback xPopupCallback;
}
