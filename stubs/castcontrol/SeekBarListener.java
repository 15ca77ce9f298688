// Stand-in for the Cast SDK's seek bar listener.
package castcontrol;

public interface SeekBarListener {
    void onProgressChanged(int progress, boolean fromUser);
}
