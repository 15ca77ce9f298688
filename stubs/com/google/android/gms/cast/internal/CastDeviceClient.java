// Stand-in for the Cast SDK's connected device client (the device is not rebuilt): its controller
// proxy over the device's binder.
package com.google.android.gms.cast.internal;

import android.os.IBinder;

public class CastDeviceClient {
    private final IBinder device;

    public CastDeviceClient(IBinder device) {
        this.device = device;
    }

    public CastDeviceControllerProxy getService() {
        return new CastDeviceControllerProxy(device);
    }
}
