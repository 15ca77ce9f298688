/*
 * Carries one int a that both methods pass on unchanged: accept gives it, with a PlayerWrapper, to
 * MediaSessionStub.x0, and getNotificationId gives it, with the session, to the builder helper.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class t7 implements Consumer, DefaultMediaNotificationProvider.NotificationIdProvider {
    /**
     * The constructor accepts any int and checks no range.
     */
    public final int a;

    public t7(int i) {
        this.a = i;
    }

    @Override
    public void accept(Object o) {
        MediaSessionStub.x0(this.a, (PlayerWrapper) o);
    }

    @Override
    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.Builder.b(this.a, mediaSession);

    }
}
