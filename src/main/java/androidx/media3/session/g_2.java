/*
 * Shared instances keyed by selector a. As a ResultMapper they convert between MediaItem and
 * Bundle, and as a Consumer they pass the selector and a PlayerWrapper to MediaSessionStub.O0.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import function.ResultMapper;

public final class g_2 implements ResultMapper, Consumer {
    /**
     * The declaration order differs from the selector order: b holds 0, c holds 1 and d holds 2.
     */
    public static final g_2 b = new g_2(0);
    public static final g_2 d = new g_2(2);
    public static final g_2 c = new g_2(1);
    // Selects what apply(Object) does; also passed on by accept(Object).
    public final int a;

    public g_2(int i) {
        this.a = i;
    }

    @Override
    public Object apply(Object mediaItem) {
        // Selector 0 turns a Bundle into a MediaItem. Selectors 1 and 2, and any other value
        // through the default label, turn a MediaItem into a Bundle that keeps its local
        // configuration.
        switch (this.a) {
            case 0: {
                return MediaItem.fromBundle((Bundle) mediaItem);
            }
            case 1: {
                return ((MediaItem) mediaItem).toBundleIncludeLocalConfiguration();
            }
            default:
            case 2: {
                return ((MediaItem) mediaItem).toBundleIncludeLocalConfiguration();
            }
        }
    }

    @Override
    public void accept(Object o) {
        // There is no branch here; the selector itself becomes the first argument.
        MediaSessionStub.O0(this.a, (PlayerWrapper) o);
    }
}
