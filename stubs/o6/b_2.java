// Stand-in for EasyWindow's draggable base (short name as its caller uses it): dragging the
// window's view moves the window. c: whether it may move into the screen's notch area.
package o6;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import n6.a_2;

public abstract class b_2 {
    public boolean c = true;
    private float downX;
    private float downY;

    /** Starts listening to drags on the window's view. */
    @SuppressLint("ClickableViewAccessibility")
    public void d(a_2<?> window) {
        window.b.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    window.d.x -= (int) (event.getRawX() - downX);
                    window.d.y += (int) (event.getRawY() - downY);
                    downX = event.getRawX();
                    downY = event.getRawY();
                    window.g();
                    return true;
                default:
                    return false;
            }
        });
    }
}
