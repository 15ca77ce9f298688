// Stand-in for the Cast SDK's listener host.
package b4;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final List<Object> listeners = new ArrayList<>();

    public void a(Object listener) {
        listeners.add(listener);
    }
}
