// Stand-in for the Cast SDK's session resume tracker's listener.
package app.log;

public class b2_2 {
    public final d2_2 tracker;

    public b2_2(d2_2 tracker) {
        this.tracker = tracker;
    }
}
