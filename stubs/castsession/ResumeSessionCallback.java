// Stand-in for the Cast SDK's session callback that a resume tracker registers.
package castsession;

public class ResumeSessionCallback {
    public final SessionResumeTracker tracker;

    public ResumeSessionCallback(SessionResumeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public String toString() {
        return "SessionCallback(" + tracker.key + ")";
    }
}
