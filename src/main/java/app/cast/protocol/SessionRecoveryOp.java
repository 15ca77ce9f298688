/*
 * Sends a session request to the cast device, and also wires up session-resume tracking once a
 * result Bundle arrives. The accept path writes key, value and a null parcelable, sends code 14,
 * and parks the task on the CastClient under its lock, sharing pendingTask with
 * LaunchApplicationOp. The onSuccess path builds a SessionResumeTracker from the preferences, the
 * manager, the result Bundle and the key. It then registers the tracker with the manager's
 * listener collector, its listener host and, if present, its callback registry.
 */
package app.cast.protocol;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelUtils;
import castsession.ListenerHost;
import castsession.ResumeSessionCallback;
import castsession.ResumeTrackerListener;
import castsession.SessionCallbackRegistry;
import castsession.SessionResumeManager;
import castsession.SessionResumeTracker;
import castsession.TrackerListenerCollector;
import com.google.android.gms.cast.internal.CastDeviceClient;
import com.google.android.gms.cast.internal.CastDeviceControllerProxy;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One class with two roles. The CastClient constructor makes it a remote op through accept. The
 * SessionResumeManager constructor makes it a success callback through onSuccess. Calling the other method casts
 * the fields wrongly and throws ClassCastException.
 */
public final class SessionRecoveryOp implements RemoteCall, OnSuccessListener {
    /**
     * owner and value change type with the constructor: CastClient and String for accept,
     * SessionResumeManager and SharedPreferences for onSuccess.
     */
    public final Object owner;
    public final String key;
    public final Object value;

    @Override
    public final void accept(Object remoteClient, Object task) throws RemoteException {
        final CastClient castClient = (CastClient) owner;
        final String text = (String) value;
        castClient.checkConnected();
        CastDeviceControllerProxy service = ((CastDeviceClient) remoteClient).getService();
        Parcel parcel = service.obtainAndWriteInterfaceToken();
        parcel.writeString(key);
        parcel.writeString(text);
        // The third value is written by ParcelUtils.writeParcelable with null, after key and value.
        ParcelUtils.writeParcelable(parcel, null);
        service.transactOneway(14, parcel);
        // A request that is still pending is failed before the new one takes its place.
        synchronized (castClient.lock) {
            if (castClient.pendingTask != null) {
                castClient.failPendingTask(2477);
            }
            castClient.pendingTask = (TaskCompletionSource) task;
        }
    }

    @Override
    public final void onSuccess(Object res) {
        final SessionResumeManager manager = (SessionResumeManager) owner;
        final SharedPreferences prefs = (SharedPreferences) value;
        final Bundle session = (Bundle) res;

        // Throws NullPointerException when listenerHost is null, before any tracker is built, so
        // nothing is registered in that case.
        Preconditions.checkNotNull(manager.listenerHost);

        ListenerHost listenerHost = manager.listenerHost;
        SessionCallbackRegistry callbackRegistry = manager.callbackRegistry;
        // res is the Bundle the success result carries; it goes to the tracker together with the
        // key given at construction.
        SessionResumeTracker tracker = new SessionResumeTracker(prefs, manager, session, key);
        TrackerListenerCollector collector = manager.listenerCollector;
        ResumeTrackerListener trackerListener = tracker.listener;
        // The tracker's own listener joins the collector, and a separate TrackerListener wrapping
        // the tracker joins the host, so the tracker is reached through both.
        collector.listeners.add(trackerListener);

        listenerHost.addListener(new TrackerListener(tracker));

        if (callbackRegistry != null) {

            // Add callback to cast
            ResumeSessionCallback callback = new ResumeSessionCallback(tracker);
            SessionCallbackRegistry.LOGGER.d("register callback = %s", callback);
            // Throws off the main thread. By then the collector and the host already hold the
            // tracker's listeners, and only the registry add is skipped.
            Preconditions.checkMainThread("Must be called from the main thread.");
            callbackRegistry.callbacks.add(callback);
        }
    }

    public SessionRecoveryOp(CastClient castClient, String key, String value) {
        this.owner = castClient;
        this.key = key;
        this.value = value;
    }

    public SessionRecoveryOp(SessionResumeManager manager, String key, SharedPreferences prefs) {
        this.owner = manager;
        this.key = key;
        this.value = prefs;
    }

}
