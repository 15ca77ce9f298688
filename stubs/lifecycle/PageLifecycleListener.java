// Stand-in for the Momo auto-track SDK's page lifecycle listener.
package lifecycle;

import android.view.View;

public interface PageLifecycleListener {
    void onViewCreated(Object page, View view);

    void onPause(Object page);

    void onResume(Object page);

    void onFocusChanged(Object page, boolean hasFocus);

    void onVisibilityChanged(Object page, boolean visible);
}
