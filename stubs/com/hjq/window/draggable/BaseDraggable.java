// Stand-in for EasyWindow's draggable base (not served here): dragging the window's view moves the
// window. allowMoveToScreenNotch: whether it may move into the screen's notch area.
package com.hjq.window.draggable;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import com.hjq.window.EasyWindow;

public abstract class BaseDraggable {
    public boolean allowMoveToScreenNotch = true;
    private float downX;
    private float downY;

    /** Starts listening to drags on the window's view. */
    @SuppressLint("ClickableViewAccessibility")
    public void start(EasyWindow<?> window) {
        window.decorView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    window.windowParams.x -= (int) (event.getRawX() - downX);
                    window.windowParams.y += (int) (event.getRawY() - downY);
                    downX = event.getRawX();
                    downY = event.getRawY();
                    window.update();
                    return true;
                default:
                    return false;
            }
        });
    }
}
