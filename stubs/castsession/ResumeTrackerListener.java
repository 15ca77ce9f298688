// Stand-in for the Cast SDK's session resume tracker's listener.
package castsession;

public class ResumeTrackerListener {
    public final SessionResumeTracker tracker;

    public ResumeTrackerListener(SessionResumeTracker tracker) {
        this.tracker = tracker;
    }
}
