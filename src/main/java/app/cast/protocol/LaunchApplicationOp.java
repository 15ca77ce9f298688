/*
 * Sends a launch request for an application to the cast device service as a one-way binder call
 * and parks the caller's task on the CastClient. accept runs the client's connection check, then
 * writes the interface token, the application id and the launch options, and sends code 13. It
 * then installs the task as castClient.pendingTask under castClient.lock, the same lock and slot
 * that SessionRecoveryOp uses.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelUtils;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.internal.CastDeviceClient;
import com.google.android.gms.cast.internal.CastDeviceControllerProxy;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LaunchApplicationOp implements RemoteCall {
    public final CastClient castClient;
    public final String applicationId;
    public final LaunchOptions launchOptions;

    @Override
    public final void accept(Object castClient, Object task) throws RemoteException {
        final CastClient castClient2 = this.castClient;
        final String applicationId = this.applicationId;
        final LaunchOptions launchOptions = this.launchOptions;
        castClient2.checkConnected();
        CastDeviceControllerProxy service = ((CastDeviceClient) castClient).getService();
        Parcel parcel = service.obtainAndWriteInterfaceToken();
        parcel.writeString(applicationId);
        ParcelUtils.writeParcelable(parcel, launchOptions);
        service.transactOneway(13, parcel);
        // A request that is still pending is failed before the new one takes its place.
        synchronized (castClient2.lock) {
            if (castClient2.pendingTask != null) {
                castClient2.failPendingTask(2477);
            }
            castClient2.pendingTask = (TaskCompletionSource) task;
        }
    }

    public LaunchApplicationOp(CastClient castClient, String applicationId, LaunchOptions launchOptions) {
        this.castClient = castClient;
        this.applicationId = applicationId;
        this.launchOptions = launchOptions;
    }
}
