// Stand-in for the ad SDK's one-argument task.
package tasks;

public interface CallTask {
    Object call(Object value);
}
