package app.cast.protocol;

import android.os.Parcel;
import android.os.RemoteException;

import app.log.a_2;

import com.google.android.gms.common.internal.Preconditions;
import g4.g_2;
import g4.m0_2;
import g5.d;
import k4.m_2;

public final class SessionDetachOp implements m_2 {
    public final CastClient castClient;
    public final CastCallbacks.MessageCallback callback;
    public final String sessionId;

    @Override
    public final void accept(Object castClient, Object d) throws RemoteException {
        final CastClient castClient2 = this.castClient;
        final CastCallbacks.MessageCallback callback = this.callback;
        final String sessionId = this.sessionId;
        // The remote client comes in as the first argument. The CastClient comes from the field.
        final m0_2 client = (m0_2)castClient;
        final d task = (d)d;
        Preconditions.checkState(castClient2.connectionState != 1, "Not active connection");
        // Transaction 12 is sent only when a callback is set.
        if (callback != null) {
            a_2 service = (g_2) client.t();
            Parcel parcel = service.b0();
            parcel.writeString(sessionId);
            service.e0(12, parcel);
        }
        // The task is completed with null whether or not anything was sent.
        task.b((Object)null);
    }

    public SessionDetachOp(CastClient castClient, CastCallbacks.MessageCallback callback, String str) {
        this.castClient = castClient;
        this.callback = callback;
        this.sessionId = str;
    }
}
