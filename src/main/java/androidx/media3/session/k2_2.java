/*
 * Four shared converters, chosen by selector a, used through ResultMapper: MediaItem to Bundle,
 * Bundle to MediaItem, or CommandButton to Bundle.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;

import function.ResultMapper;

public final class k2_2 implements ResultMapper {
    /**
     * Declared in reverse order: b is 0, c is 1, d is 2 and e is 3.
     */
    public static final k2_2 e = new k2_2(3);
    public static final k2_2 d = new k2_2(2);
    public static final k2_2 c = new k2_2(1);
    public static final k2_2 b = new k2_2(0);
    // Selects which conversion apply(Object) performs.
    public final int a;

    public k2_2(int i) {
        this.a = i;
    }

    @Override
    public final Object apply(Object mediaItem) {
        // Selectors 1 and 2 give the same result. Selector 3, and any value outside 0–2, expects a
        // CommandButton, so passing a MediaItem there throws ClassCastException.
        switch (this.a) {
            case 0: {
                return ((MediaItem) mediaItem).toBundleIncludeLocalConfiguration();
            }
            case 1: {
                return MediaItem.fromBundle((Bundle) mediaItem);
            }
            case 2: {
                return MediaItem.fromBundle((Bundle) mediaItem);
            }
            default:
            case 3: {
                return ((CommandButton) mediaItem).toBundle();
            }
        }
    }
}
