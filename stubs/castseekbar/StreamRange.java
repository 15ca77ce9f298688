// Stand-in for the Cast SDK's seek bar range of the ad clip playing now.
package castseekbar;

public final class StreamRange {
    public final int start;
    public final int end;

    public StreamRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
