// Stand-in for the EasyWindow floating-window library (not served here): a window over other apps
// holding a decor view.
package com.hjq.window;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.hjq.window.draggable.BaseDraggable;

public class EasyWindow<X extends EasyWindow<?>> {
    public Context context;
    public ViewGroup decorView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;
    public boolean isShowing;
    public BaseDraggable draggable;
    public ScreenOrientationMonitor screenOrientationMonitor;

    public EasyWindow(Application application) {
        context = application;
        decorView = new FrameLayout(application);
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
    }

    /** Takes the window off the screen. */
    public void cancel() {
        if (isShowing) {
            windowManager.removeViewImmediate(decorView);
            isShowing = false;
        }
        if (screenOrientationMonitor != null) context.getApplicationContext().unregisterComponentCallbacks(screenOrientationMonitor);
    }

    /** Runs the task on the window's view. */
    public void post(Runnable runnable) {
        decorView.post(runnable);
    }

    /** Applies the changed params once the view is ready. */
    public void postUpdate() {
        decorView.post(this::update);
    }

    /** Clears a window flag. */
    public void clearWindowFlags(int flag) {
        windowParams.flags &= ~flag;
        postUpdate();
    }

    /** Applies the changed params now. */
    public void update() {
        if (isShowing) windowManager.updateViewLayout(decorView, windowParams);
    }
}
