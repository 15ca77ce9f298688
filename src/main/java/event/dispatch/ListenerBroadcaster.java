package event.dispatch;

import com.immomo.autotracker.android.sdk.PageFilter;

import android.os.Bundle;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;

import lifecycle.PageLifecycleListener;

import logging.SdkLogger;

/**
 * A process-wide registry of page lifecycle listeners. Events are sent only for objects that
 * PageFilter.isTracked accepts, and untracked objects reach no listener.
 */
public final class ListenerBroadcaster {
    /**
     * Being a set, it never holds the same listener twice, and the order in which listeners are
     * called is not defined. Each dispatch walks a copy, so a listener may add or remove listeners.
     */
    public static final HashSet<PageLifecycleListener> listeners = new HashSet<>();

    public static void dispatchViewCreated(Object page, View view, Bundle bundle) {
        if (PageFilter.isTracked(page)) {
            Iterator<PageLifecycleListener> it = new HashSet<>(listeners).iterator();
            while (it.hasNext()) {
                // An Exception from one listener is logged and the rest still run. Errors are not
                // caught.
                try {
                    it.next().onViewCreated(page, view);
                } catch (Exception exception) {
                    SdkLogger.logError(exception);
                }
            }
        }
    }

    public static void dispatchPause(Object page) {
        if (PageFilter.isTracked(page)) {
            Iterator<PageLifecycleListener> it = new HashSet<>(listeners).iterator();
            while (it.hasNext()) {
                try {
                    it.next().onPause(page);
                } catch (Exception exception) {
                    SdkLogger.logError(exception);
                }
            }
        }
    }

    public static void dispatchResume(Object page) {
        if (PageFilter.isTracked(page)) {
            Iterator<PageLifecycleListener> it = new HashSet<>(listeners).iterator();
            while (it.hasNext()) {
                try {
                    it.next().onResume(page);
                } catch (Exception exception) {
                    SdkLogger.logError(exception);
                }
            }
        }
    }

    public static void dispatchFocusChanged(Object page, boolean hasFocus) {
        if (PageFilter.isTracked(page)) {
            Iterator<PageLifecycleListener> it = new HashSet<>(listeners).iterator();
            while (it.hasNext()) {
                try {
                    it.next().onFocusChanged(page, hasFocus);
                } catch (Exception exception) {
                    SdkLogger.logError(exception);
                }
            }
        }
    }

    public static void dispatchVisibilityChanged(Object page, boolean visible) {
        if (PageFilter.isTracked(page)) {
            Iterator<PageLifecycleListener> it = new HashSet<>(listeners).iterator();
            while (it.hasNext()) {
                try {
                    it.next().onVisibilityChanged(page, visible);
                } catch (Exception exception) {
                    SdkLogger.logError(exception);
                }
            }
        }
    }
}
