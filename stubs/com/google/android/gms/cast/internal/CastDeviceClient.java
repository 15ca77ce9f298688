// Stand-in for the Cast SDK's connected device client (the device is not rebuilt): its controller
// proxy over the device's binder.
package g4;

import android.os.IBinder;

public class m0_2 {
    private final IBinder device;

    public m0_2(IBinder device) {
        this.device = device;
    }

    public g_2 t() {
        return new g_2(device);
    }
}
