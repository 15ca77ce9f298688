// Stand-in for the Cast SDK's seek bar progress source: the range and live window to show.
package castcontrol;

public interface ProgressProvider {
    int getMinProgress();

    int getMaxProgress();

    long getStreamStartOffset();

    int getLiveSeekableStart();

    int getLiveSeekableEnd();
}
