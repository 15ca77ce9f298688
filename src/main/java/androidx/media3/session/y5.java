/*
 * Legacy session task bound to one MediaSessionLegacyStub; run forwards that stub and the caller's
 * controller to one of two static helpers chosen by a.
 */
package androidx.media3.session;

public final class y5 implements MediaSessionLegacyStub.SessionTask {
    // Selects which call run(ControllerInfo) forwards to.
    public final int a;
    public final MediaSessionLegacyStub b;

    public y5(MediaSessionLegacyStub mediaSessionLegacyStub, int i) {
        this.a = i;
        this.b = mediaSessionLegacyStub;
    }


    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // Selector 0 calls s; every other value calls d.
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.s(b, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.d(b, controllerInfo);
                return;
        }
    }
}
