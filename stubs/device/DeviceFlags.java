// Stand-in for the ad SDK's device flags: whether the host set up a large-screen layout.
package device;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceFlags {
    public static final AtomicBoolean LARGE_SCREEN = new AtomicBoolean(false);

    private DeviceFlags() {
    }
}
