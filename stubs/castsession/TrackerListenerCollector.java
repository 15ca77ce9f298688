// Stand-in for the Cast SDK's collector of tracker listeners.
package castsession;

import java.util.ArrayList;
import java.util.List;

public class TrackerListenerCollector {
    public final List<ResumeTrackerListener> listeners = new ArrayList<>();
}
