// Stand-in for the Cast SDK's seek bar ad marker: where a break sits, how long it is, and whether
// it is expanded.
package castseekbar;

public final class AdBreakMarker {
    public final int position;
    public final int duration;
    public final boolean expanded;

    public AdBreakMarker(int position, int duration, boolean expanded) {
        this.position = position;
        this.duration = duration;
        this.expanded = expanded;
    }
}
