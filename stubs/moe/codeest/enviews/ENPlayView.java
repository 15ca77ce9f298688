// Stand-in for the ENViews library's play button (not served here): a play triangle that fades
// in as fraction goes from 1 (pause) to 0 (play).
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    /** How far the switch to the pause sign has gone: 0 play, 1 pause. */
    public float fraction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENPlayView(Context context) {
        super(context);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setColor(Color.WHITE);
        // Nothing here animates fraction; it changes only when set and redrawn, while the
        // library's play and pause calls animate the switch.
        paint.setAlpha((int) (255 * (1 - fraction)));
        Path play = new Path();
        play.moveTo(w * 0.35f, h * 0.25f);
        play.lineTo(w * 0.75f, h * 0.5f);
        play.lineTo(w * 0.35f, h * 0.75f);
        play.close();
        canvas.drawPath(play, paint);
        paint.setAlpha((int) (255 * fraction));
        canvas.drawRect(w * 0.3f, h * 0.25f, w * 0.43f, h * 0.75f, paint);
        canvas.drawRect(w * 0.57f, h * 0.25f, w * 0.7f, h * 0.75f, paint);
    }
}
