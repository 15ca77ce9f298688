/*
 * Sends a one-way volume call, code 8, to the cast device service and completes the task with null
 * at once. The parcel carries the muted flag given at construction, then the volume and mute state
 * currently held by the CastClient.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.internal.CastDeviceClient;
import com.google.android.gms.cast.internal.CastDeviceControllerProxy;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Objects;

public final class SetVolumeOp implements RemoteCall {
    public final CastClient castClient;
    public final boolean muted;

    @Override
    public final void accept(Object castClient, Object task) throws RemoteException {
        final CastClient castClient2 = this.castClient;
        final boolean muted = this.muted;
        // Throws NullPointerException before anything is sent when the CastClient field is null.
        Objects.requireNonNull(castClient2);
        CastDeviceControllerProxy service = ((CastDeviceClient) castClient).getService();
        double volume = castClient2.volume;
        // Booleans travel as ints, with true as 1 and false as 0. For example, volume 0.5 with
        // volumeMuted true writes the double 0.5 and then 1.
        int volumeMuted = castClient2.volumeMuted ? 1 : 0;
        Parcel parcel = service.obtainAndWriteInterfaceToken();
        parcel.writeInt(muted ? 1 : 0);
        parcel.writeDouble(volume);
        parcel.writeInt(volumeMuted);
        service.transactOneway(8, parcel);
        ((TaskCompletionSource) task).setResult(null);
    }

    public SetVolumeOp(CastClient castClient, boolean muted) {
        this.castClient = castClient;
        this.muted = muted;
    }
}
