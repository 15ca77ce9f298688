/*
 * Tells the cast device service to drop a session by id, but only when a callback was supplied,
 * and then completes the caller's task. Nothing waits for the device: the call is one-way, and the
 * task gets a null result right after it is sent.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.internal.CastDeviceClient;
import com.google.android.gms.cast.internal.CastDeviceControllerProxy;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SessionDetachOp implements RemoteCall {
    public final CastClient castClient;
    public final CastCallbacks.MessageCallback callback;
    public final String sessionId;

    @Override
    public final void accept(Object castClient, Object taskObject) throws RemoteException {
        final CastClient castClient2 = this.castClient;
        final CastCallbacks.MessageCallback callback = this.callback;
        final String sessionId = this.sessionId;
        final CastDeviceClient client = (CastDeviceClient)castClient;
        final TaskCompletionSource task = (TaskCompletionSource) taskObject;
        // checkState throws IllegalStateException with this message when connectionState is 1,
        // before anything is sent or the task is set.
        Preconditions.checkState(castClient2.connectionState != 1, "Not active connection");
        // With a null callback no transaction is sent, yet the task still succeeds.
        if (callback != null) {
            CastDeviceControllerProxy service = client.getService();
            Parcel parcel = service.obtainAndWriteInterfaceToken();
            parcel.writeString(sessionId);
            service.transactOneway(12, parcel);
        }
        task.setResult(null);
    }

    public SessionDetachOp(CastClient castClient, CastCallbacks.MessageCallback callback, String sessionId) {
        this.castClient = castClient;
        this.callback = callback;
        this.sessionId = sessionId;
    }
}
