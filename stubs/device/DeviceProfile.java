// Stand-in for the Momo auto-track SDK's device profile: the Android release of this device.
package device;

import android.os.Build;

public final class DeviceProfile {
    private static final DeviceProfile INSTANCE = new DeviceProfile();
    public final String osVersion = Build.VERSION.RELEASE;

    private DeviceProfile() {
    }

    public static DeviceProfile getInstance() {
        return INSTANCE;
    }
}
