// Stand-in for the Cast SDK's listener that hands events to a session resume tracker.
package app.cast.protocol;

import castsession.SessionResumeTracker;

public class TrackerListener {
    public final SessionResumeTracker tracker;

    public TrackerListener(SessionResumeTracker tracker) {
        this.tracker = tracker;
    }
}
