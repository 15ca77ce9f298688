// Stand-in for the Cast SDK's device connection state (the device is not rebuilt): the connection
// state (1 is not connected), the stored volume and mute state, and the one pending request.
package app.cast.protocol;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CastClient {
    public final Object lock = new Object();
    public int connectionState = 1;
    public double volume;
    public boolean volumeMuted;
    public TaskCompletionSource pendingTask;

    public void checkConnected() {
        if (connectionState == 1) {
            throw new IllegalStateException("Not connected to a device");
        }
    }

    /** Fails the pending request with the status code and forgets it. */
    public void failPendingTask(int statusCode) {
        synchronized (lock) {
            if (pendingTask != null) {
                pendingTask.setException(new IllegalStateException("status " + statusCode));
                pendingTask = null;
            }
        }
    }
}
