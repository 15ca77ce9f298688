package app.cast.protocol;

import android.os.Parcel;
import android.os.RemoteException;

import app.log.a_2;

import g4.g_2;
import g4.m0_2;
import g5.d;
import k4.m_2;

import java.util.Objects;

public final class SetVolumeOp implements m_2 {
    public final CastClient castClient;
    public final boolean muted;

    @Override
    public final void accept(Object castClient, Object d) throws RemoteException {
        final CastClient castClient2 = this.castClient;
        final boolean muted = this.muted;
        // This is the only guard before the remote call. It does not call checkConnected.
        Objects.requireNonNull(castClient2);
        a_2 service = (g_2) ((m0_2) castClient).t();
        // Volume and mute state come from the client's stored values, not from this op.
        double volume = castClient2.volume;
        int volumeMuted = castClient2.volumeMuted ? 1 : 0;
        Parcel parcel = service.b0();
        // Order matters because the receiver reads by position: this op's flag as an int, then the
        // stored volume as a double, then the stored mute state as 0 or 1.
        parcel.writeInt(muted ? 1 : 0);
        parcel.writeDouble(volume);
        parcel.writeInt(volumeMuted);
        // The task is completed with null straight after the call, without waiting for any reply.
        service.e0(8, parcel);
        ((d)d).b((Object)null);
    }

    public SetVolumeOp(CastClient castClient, boolean muted) {
        this.castClient = castClient;
        this.muted = muted;
    }
}
