// Stand-in for EasyWindow's click wrapper (short name as its caller uses it): hands the window
// and the tapped view to the listener.
package n6;

import android.view.View;

public class c implements View.OnClickListener {
    public interface Listener {
        void onClick(a_2<?> window, View view);
    }

    private final a_2<?> window;
    private final Listener listener;

    public c(a_2<?> window, Listener listener) {
        this.window = window;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(window, view);
    }
}
