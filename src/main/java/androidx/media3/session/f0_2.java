/*
 * Stateless adapter with four preset instances that behave the same, since no field tells them
 * apart. Through its interfaces it clears a player's media items, rebuilds a MediaItem from a
 * Bundle, forwards a listener to a static helper, or applies items with a start position to a
 * player.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import function.ResultMapper;

public final class f0_2 implements ListenerSet.Event, Consumer, MediaSessionStub.MediaItemsWithStartPositionPlayerTask,
        ResultMapper {
    /**
     * These are four distinct objects with no state, so only identity separates them.
     */
    public static final f0_2 a = new f0_2();
    public static final f0_2 b = new f0_2();
    public static final f0_2 c = new f0_2();
    public static final f0_2 d = new f0_2();

    /**
     * The argument is cast to PlayerWrapper, and every media item is removed from it; any other
     * type throws ClassCastException.
     */
    @Override
    public void accept(Object o) {
        ((PlayerWrapper) o).clearMediaItems();

    }


    @Override
    public Object apply(Object o) {
        // Expects a Bundle; any other input type throws ClassCastException.
        return MediaItem.fromBundle((Bundle) o);
    }

    @Override
    public void invoke(Object o) {
        MediaControllerImplBase.m((Player.Listener) o);

    }


    @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {

        // The player and the items with their start position both come from the caller; nothing is
        // kept on this object.
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }
}
