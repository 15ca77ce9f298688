// Stand-in for the EasyWindow floating-window library (not served here), under the short names
// its one caller uses: a window over other apps holding a decor view. a: context, b: decor view,
// c: window manager, d: window params, e: showing, f: draggable, g: orientation monitor.
package n6;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class a_2<X extends a_2<?>> {
    public Context a;
    public ViewGroup b;
    public WindowManager c;
    public WindowManager.LayoutParams d;
    public boolean e;
    public o6.b_2 f;
    public n6.b_2 g;

    public a_2(Application application) {
        a = application;
        b = new FrameLayout(application);
        c = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        d = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
    }

    /** Takes the window off the screen. */
    public void a() {
        if (e) {
            c.removeViewImmediate(b);
            e = false;
        }
        if (g != null) a.getApplicationContext().unregisterComponentCallbacks(g);
    }

    /** Runs the task on the window's view. */
    public void b(Runnable runnable) {
        b.post(runnable);
    }

    /** Applies the changed params once the view is ready. */
    public void d() {
        b.post(this::g);
    }

    /** Clears a window flag. */
    public void f(int flag) {
        d.flags &= ~flag;
        d();
    }

    /** Applies the changed params now. */
    public void g() {
        if (e) c.updateViewLayout(b, d);
    }
}
