// Stand-in for the Cast SDK's session callback that a resume tracker registers.
package app.log;

public class c2_2 {
    public final d2_2 tracker;

    public c2_2(d2_2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public String toString() {
        return "SessionCallback(" + tracker.key + ")";
    }
}
