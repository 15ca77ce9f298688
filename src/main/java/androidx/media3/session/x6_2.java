/*
 * Three stateless shared instances that behave the same. accept pauses a PlayerWrapper, apply
 * turns a MediaItem into a Bundle that keeps its local configuration, and getNotificationId defers
 * to the builder helper.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import function.ResultMapper;

public final class x6_2 implements Consumer, DefaultMediaNotificationProvider.NotificationIdProvider, ResultMapper {
    public static final x6_2 a = new x6_2();
    public static final x6_2 b = new x6_2();
    public static final x6_2 c = new x6_2();

    /**
     * The argument must be a PlayerWrapper, or the cast throws ClassCastException.
     */
    @Override
    public void accept(Object o) {
        ((PlayerWrapper) o).pause();
    }

    @Override
    public Object apply(Object o) {
        return ((MediaItem) o).toBundleIncludeLocalConfiguration();
    }


    @Override
    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.Builder.a(mediaSession);

    }
}
