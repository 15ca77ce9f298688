package app.cast.protocol;

import android.os.Parcel;
import android.os.RemoteException;

import app.log.a_2;

import com.google.android.gms.common.internal.Preconditions;
import g4.g_2;
import g4.m0_2;
import g5.d;
import k4.m_2;

public final class SessionEndOp implements m_2 {
    public final CastClient castClient;
    public final String sessionId;
    public final CastCallbacks.MessageCallback callback;

    @Override
    public final void accept(Object castClient, Object d) throws RemoteException {
        final CastClient castClient2 = this.castClient;
        final String sessionId = this.sessionId;
        final CastCallbacks.MessageCallback callback = this.callback;
        final m0_2 client = (m0_2)castClient;
        final d task = (d)d;
        Preconditions.checkState(castClient2.connectionState != 1, "Not active connection");
        a_2 service = (g_2) client.t();
        Parcel parcel = service.b0();
        parcel.writeString(sessionId);
        service.e0(12, parcel);
        // Without a callback, only transaction 12 goes out.
        if (callback != null) {
            a_2 service2 = (g_2) client.t();
            Parcel parcel2 = service2.b0();
            parcel2.writeString(sessionId);
            service2.e0(11, parcel2);
        }
        // The task completes with null on both paths, without waiting for a reply.
        task.b((Object)null);
    }

    public SessionEndOp(CastClient castClient, String s, CastCallbacks.MessageCallback callback) {
        this.castClient = castClient;
        this.sessionId = s;
        this.callback = callback;
    }
}
