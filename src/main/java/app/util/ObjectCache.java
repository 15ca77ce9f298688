/*
 * Global LRU map from string keys to weakly referenced objects; with a maximum of
 * Integer.MAX_VALUE eviction practically never happens, but referents can be garbage-collected, so
 * get() results must be null-checked.
 */
package app.util;

import android.annotation.SuppressLint;
import android.util.LruCache;

import java.lang.ref.WeakReference;

public final class ObjectCache {
    @SuppressLint({"NewApi"})
    public static LruCache<String, WeakReference<Object>> cache = new LruCache<>(Integer.MAX_VALUE);
}
