package app.cast.protocol;

import app.log.a_2;
import app.log.b2_2;
import app.log.c2_2;
import app.log.d0_2;
import app.log.d2_2;
import app.log.e_2;
import app.log.m1_2;
import app.log.y_2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import g4.g_2;
import g4.m0_2;
import g5.c;
import g5.d;
import k4.m_2;

/**
 * One class with two roles. The CastClient constructor makes it a remote op through accept. The
 * m1_2 constructor makes it a success callback through onSuccess. Calling the other method casts
 * the fields wrongly and throws ClassCastException.
 */
public final class SessionRecoveryOp implements m_2, c {
    public final Object owner;
    public final String key;
    public final Object value;

    @Override
    public final void accept(Object castClient, Object d) throws RemoteException {
        final CastClient castClient2 = (CastClient)owner;
        final String s = (String)key;
        final String s2 = (String)value;
        castClient2.checkConnected();
        // The first argument is the remote client, not the CastClient kept in owner.
        a_2 service = (g_2) ((m0_2) castClient).t();
        Parcel parcel = service.b0();
        parcel.writeString(s);
        parcel.writeString(s2);
        // The third value is written by d0_2.c with null, after key and value.
        d0_2.c(parcel, null);
        service.e0(14, parcel);
        // A request that is still pending is failed before the new one takes its place.
        synchronized (castClient2.lock) {
            if (castClient2.pendingTask != null) {
                castClient2.failPendingTask(2477);
            }
            // The task is kept in pendingTask, not completed here.
            castClient2.pendingTask = (d)d;
        }
    }

    @Override
    public final void onSuccess(Object res) {
        final m1_2 manager = (m1_2)owner;
        final String key = this.key;
        final SharedPreferences prefs  = (SharedPreferences)value;
        final Bundle best = (Bundle)res;

        Preconditions.checkNotNull(manager.a);

        b4.f_2 listenerHost = manager.a;
        y_2 callbackRegistry = manager.b;
        // Here value holds SharedPreferences and res holds a Bundle. Any other result type throws
        // ClassCastException.
        d2_2 tracker = new d2_2(prefs, manager, best, key);
        e_2 collector = manager.c;
        b2_2 trackerListener = tracker.c;
        // The tracker's listener joins the collector before the tracker is handed to listenerHost.
        collector.a.add(trackerListener);

        listenerHost.a(new TrackerListener(tracker));

        // With no registry, the tracker gets no cast callback.
        if (callbackRegistry != null) {

            // Add callback to cast
            c2_2 callback = new c2_2(tracker);
            y_2.i.a("register callback = %s", callback);
            Preconditions.checkMainThread("Must be called from the main thread.");
            callbackRegistry.b.add(callback);
        }
    }

    public SessionRecoveryOp(CastClient castClient, String s, String s2) {
        this.owner = castClient;
        this.key = s;
        this.value = s2;
    }

    public SessionRecoveryOp(m1_2 m1_2, String s, SharedPreferences sharedPreferences) {
        this.owner = m1_2;
        this.key = s;
        this.value = sharedPreferences;
    }

}
