/*
 * Four shared instances keyed by selector a act as player actions, Bundle mappers, a notification
 * id source and an item task. accept and apply use the selector; the other two methods don't read
 * it.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

import function.ResultMapper;

import java.util.List;

public final class p3_2 implements ResultMapper, Consumer, MediaSessionStub.MediaItemPlayerTask,
        DefaultMediaNotificationProvider.NotificationIdProvider {
    public static final p3_2 b = new p3_2(0);
    public static final p3_2 c = new p3_2(1);
    public static final p3_2 d = new p3_2(2);

    public static final p3_2 e = new p3_2(3);
    // Selects what accept(Object) does; also passed on by apply(Object).
    public final int a;

    public p3_2(int i) {
        this.a = i;
    }

    @Override
    public void accept(Object o) {
        // Selector 0 hands the player to MediaSessionStub.k1; every other value, 1 to 3 included,
        // seeks to the previous item.
        switch (this.a) {
            case 0:
                MediaSessionStub.k1((PlayerWrapper) o);
                return;
            default:
                ((PlayerWrapper) o).seekToPrevious();
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        // The selector goes through as the first argument, so each preset gives
        // MediaControllerStub.l a different key with the same Bundle.
        return MediaControllerStub.l(this.a, (Bundle) o);
    }


    @Override
    public int getNotificationId(MediaSession mediaSession) {
        // The selector is not read, so every instance returns the same id for a given session.
        return DefaultMediaNotificationProvider.a(mediaSession);

    }


    @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        // The player, controller and list all come from the caller; nothing is read from this
        // object.
        MediaSessionStub.b0(playerWrapper, controllerInfo, list);
    }
}
