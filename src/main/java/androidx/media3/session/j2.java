/*
 * Two shared converters chosen by a. b, with selector 0, turns a MediaItem into a Bundle that
 * keeps its local configuration, and c, with selector 1, turns a Bundle back into a MediaItem.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;

import function.ResultMapper;

public final class j2 implements ResultMapper {
    public static final j2 c = new j2(1);
    public static final j2 b = new j2(0);
    // Selects the direction of the conversion.
    public final int a;

    public j2(int i) {
        this.a = i;
    }

    @Override
    public final Object apply(Object mediaItem) {
        // Any selector other than 0 falls through to the Bundle-to-MediaItem branch.
        switch (this.a) {
            case 0: {
                return ((MediaItem) mediaItem).toBundleIncludeLocalConfiguration();
            }
            default:
            case 1: {
                return MediaItem.fromBundle((Bundle) mediaItem);
            }
        }
    }
}
