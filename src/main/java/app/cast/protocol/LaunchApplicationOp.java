package app.cast.protocol;

import android.os.Parcel;
import android.os.RemoteException;

import app.log.a_2;
import app.log.d0_2;

import com.google.android.gms.cast.LaunchOptions;

import g4.g_2;
import g4.m0_2;
import g5.d;
import k4.m_2;

public final class LaunchApplicationOp implements m_2 {
    public final CastClient castClient;
    public final String applicationId;
    public final LaunchOptions launchOptions;

    @Override
    public final void accept(Object castClient, Object d) throws RemoteException {
        final CastClient castClient2 = this.castClient;
        final String applicationId = this.applicationId;
        final LaunchOptions launchOptions = this.launchOptions;
        // Checked before the parcel is built, so nothing is sent on a client that fails the check.
        castClient2.checkConnected();
        a_2 service = (g_2) ((m0_2) castClient).t();
        Parcel parcel = service.b0();
        parcel.writeString(applicationId);
        d0_2.c(parcel, launchOptions);
        service.e0(13, parcel);
        // A request that is still pending is failed before the new one takes its place.
        synchronized (castClient2.lock) {
            if (castClient2.pendingTask != null) {
                castClient2.failPendingTask(2477);
            }
            // The task is not completed here. It stays in pendingTask until something completes or
            // fails it.
            castClient2.pendingTask = (d)d;
        }
    }

    public LaunchApplicationOp(CastClient castClient, String applicationId, LaunchOptions launchOptions) {
        this.castClient = castClient;
        this.applicationId = applicationId;
        this.launchOptions = launchOptions;
    }
}
