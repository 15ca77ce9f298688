// Stand-in for the Cast SDK's seek bar state: the range, the offset and the live window.
package castseekbar;

public final class SeekBarState {
    public int minProgress;
    public int maxProgress;
    public int progressOffset;
    public int liveSeekableStart;
    public int liveSeekableEnd;
    public boolean isLive;
}
