// Stand-in for EasyWindow's click wrapper (not served here): hands the window and the tapped view
// to the listener.
package com.hjq.window;

import android.view.View;

public class ViewClickWrapper implements View.OnClickListener {
    public interface Listener {
        void onClick(EasyWindow<?> window, View view);
    }

    private final EasyWindow<?> window;
    private final Listener listener;

    public ViewClickWrapper(EasyWindow<?> window, Listener listener) {
        this.window = window;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(window, view);
    }
}
