// Stand-in for the Cast SDK's listener host.
package castsession;

import java.util.ArrayList;
import java.util.List;

public class ListenerHost {
    public final List<Object> listeners = new ArrayList<>();

    public void addListener(Object listener) {
        listeners.add(listener);
    }
}
