// Stand-in for EasyWindow's orientation monitor (short name as its caller uses it): when the
// screen turns, the window b lays itself out again.
package n6;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public class b_2 implements ComponentCallbacks {
    private int orientation;
    public a_2<?> b;

    public b_2(Configuration configuration) {
        orientation = configuration.orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (configuration.orientation == orientation) return;
        orientation = configuration.orientation;
        if (b != null) b.g();
    }

    @Override
    public void onLowMemory() {
    }
}
