// Stand-in for the ENViews library's download button (not served here): a circle that shows its
// state (0 ready, 1 done) and redraws when the state moves on.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    /** The state: 0 ready, 1 finished. */
    public int currentState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the view's current state. */
    public static void showState(ENDownloadView view) {
        // Only a redraw is asked for here; the library's view animates its state changes through
        // its own methods.
        view.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(currentState == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(r / 8);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.8f, paint);
    }
}
