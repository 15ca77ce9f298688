// Stand-in for XPopup's builder (XPopup is not served here).
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public final class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder maxWidth(int maxWidth) {
            popupInfo.maxWidth = maxWidth;
            return this;
        }

        /** The stand-in opens no soft keyboard by itself, so this has no effect. */
        public Builder autoOpenSoftInput(boolean open) {
            return this;
        }

        /**
         * Ignored here, unlike XPopup, where this decides whether the popup's first EditText takes
         * focus when it shows.
         */
        public Builder autoFocusEditText(boolean focus) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
