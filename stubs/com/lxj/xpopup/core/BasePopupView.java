// Stand-in for XPopup's BasePopupView (XPopup is not served here). A popup is a full-screen layer
// added over the activity's content on show() and removed on dismiss(); its own layout
// (getImplLayoutId) is inflated into the container of the subclass the first time it shows.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;
    private View implView;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** The layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The view that holds the content; the subclass places it. */
    protected abstract ViewGroup getPopupContainer();

    /** The inflated content of getImplLayoutId(). */
    public View getContentView() {
        return implView;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public int getAnimationDuration() {
        return 300;
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * Adds the layer at once and calls onShow and the callback straight away, with no animation;
     * XPopup plays the show animation first and calls them when it ends.
     */
    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            ViewGroup container = getPopupContainer();
            container.setClickable(true);
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
                container.addView(implView);
            }
            created = true;
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    /**
     * Removes the layer at once and calls onDismiss and the callback straight away, with no
     * animation; XPopup runs the exit animation first and calls them only after its duration.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            getPopupContainer().removeAllViews();
            implView = null;
            created = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Applies the caps of popupInfo to the content's width and height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup container = getPopupContainer();
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (popupInfo.maxWidth > 0 && popupInfo.maxWidth < width) {
            lp.width = popupInfo.maxWidth;
        }
        if (popupInfo.maxHeight > 0 && popupInfo.maxHeight < height) {
            lp.height = popupInfo.maxHeight;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
