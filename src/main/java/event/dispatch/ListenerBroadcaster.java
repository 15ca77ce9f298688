package event.dispatch;

import app.cast.protocol.HexCodec;

import android.os.Bundle;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;

import lifecycle.PageLifecycleListener;

import logging.Logger2;

/**
 * A process-wide registry of page lifecycle listeners. Events are sent only for objects that
 * HexCodec.isTracked accepts, and untracked objects reach no listener.
 */
public final class ListenerBroadcaster {
    /**
     * Being a set, it never holds the same listener twice, and the order in which listeners are
     * called is not defined. Each dispatch walks a copy, so a listener may add or remove listeners.
     */
    public static final HashSet listeners = new HashSet();

    public static void dispatchViewCreated(Object obj, View view, Bundle bundle) {
        if (HexCodec.isTracked(obj)) {
            Iterator it = new HashSet(listeners).iterator();
            while (it.hasNext()) {
                // An Exception from one listener is logged and the rest still run. Errors are not
                // caught.
                try {
                    ((PageLifecycleListener) it.next()).onViewCreated(obj, view);
                } catch (Exception exception) {
                    Logger2.logError(exception);
                }
            }
        }
    }

    public static void dispatchPause(Object obj) {
        if (HexCodec.isTracked(obj)) {
            Iterator it = new HashSet(listeners).iterator();
            while (it.hasNext()) {
                try {
                    ((PageLifecycleListener) it.next()).onPause(obj);
                } catch (Exception exception) {
                    Logger2.logError(exception);
                }
            }
        }
    }

    public static void dispatchResume(Object obj) {
        if (HexCodec.isTracked(obj)) {
            Iterator it = new HashSet(listeners).iterator();
            while (it.hasNext()) {
                try {
                    ((PageLifecycleListener) it.next()).onResume(obj);
                } catch (Exception exception) {
                    Logger2.logError(exception);
                }
            }
        }
    }

    public static void dispatchFocusChanged(Object obj, boolean z10) {
        if (HexCodec.isTracked(obj)) {
            Iterator it = new HashSet(listeners).iterator();
            while (it.hasNext()) {
                try {
                    ((PageLifecycleListener) it.next()).onFocusChanged(obj, z10);
                } catch (Exception exception) {
                    Logger2.logError(exception);
                }
            }
        }
    }

    public static void dispatchVisibilityChanged(Object obj, boolean z10) {
        if (HexCodec.isTracked(obj)) {
            Iterator it = new HashSet(listeners).iterator();
            while (it.hasNext()) {
                try {
                    ((PageLifecycleListener) it.next()).onVisibilityChanged(obj, z10);
                } catch (Exception exception) {
                    Logger2.logError(exception);
                }
            }
        }
    }
}
