/*
 * Sends up to two one-way calls about one session id to the cast device service and completes the
 * task with null. Code 12 is always sent once the connection check passes. Code 11 follows only
 * when a callback was given, so the order on the wire is 12 then 11.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.internal.CastDeviceClient;
import com.google.android.gms.cast.internal.CastDeviceControllerProxy;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SessionEndOp implements RemoteCall {
    public final CastClient castClient;
    public final String sessionId;
    public final CastCallbacks.MessageCallback callback;

    @Override
    public final void accept(Object castClient, Object taskObject) throws RemoteException {
        final CastClient castClient2 = this.castClient;
        final String sessionId = this.sessionId;
        final CastCallbacks.MessageCallback callback = this.callback;
        final CastDeviceClient client = (CastDeviceClient)castClient;
        final TaskCompletionSource task = (TaskCompletionSource) taskObject;
        // Throws IllegalStateException when connectionState is 1; nothing is sent and the task is
        // left unset.
        Preconditions.checkState(castClient2.connectionState != 1, "Not active connection");
        CastDeviceControllerProxy service = client.getService();
        Parcel parcel = service.obtainAndWriteInterfaceToken();
        parcel.writeString(sessionId);
        service.transactOneway(12, parcel);
        if (callback != null) {
            // A fresh parcel is obtained for the second call, since the first one was already
            // handed to transactOneway.
            CastDeviceControllerProxy service2 = client.getService();
            Parcel parcel2 = service2.obtainAndWriteInterfaceToken();
            parcel2.writeString(sessionId);
            service2.transactOneway(11, parcel2);
        }
        task.setResult(null);
    }

    public SessionEndOp(CastClient castClient, String sessionId, CastCallbacks.MessageCallback callback) {
        this.castClient = castClient;
        this.sessionId = sessionId;
        this.callback = callback;
    }
}
