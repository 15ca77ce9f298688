// Stand-in for the ad SDK's shared mutable state cell.
package state;

public final class StateHolder {
    public volatile Object value;
}
