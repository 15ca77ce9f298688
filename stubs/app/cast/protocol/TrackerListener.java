// Stand-in for the Cast SDK's listener that hands events to a session resume tracker.
package app.cast.protocol;

import app.log.d2_2;

public class TrackerListener {
    public final d2_2 tracker;

    public TrackerListener(d2_2 tracker) {
        this.tracker = tracker;
    }
}
