/*
 * Calls the handler's onRelease when a touch is lifted; returning true consumes every touch event,
 * so the view's own touch handling never receives them.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

public final class TouchUpListener implements View.OnTouchListener {
    public final TouchUpHandler handler;

    public TouchUpListener(TouchUpHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.onRelease();
        }
        return true;
    }
}
