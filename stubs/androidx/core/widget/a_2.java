// Stand-in for one of EasyWindow's posted tasks (the short name its caller uses): lays the
// window out again with its changed params. kind is the caller's task number.
package androidx.core.widget;

public class a_2 implements Runnable {
    private final n6.a_2<?> window;

    public a_2(n6.a_2<?> window, int kind) {
        this.window = window;
    }

    @Override
    public void run() {
        window.g();
    }
}
