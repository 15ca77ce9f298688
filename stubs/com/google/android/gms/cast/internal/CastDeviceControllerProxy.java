// Stand-in for the Cast SDK's device controller proxy.
package com.google.android.gms.cast.internal;

import android.os.IBinder;
import binder.BinderProxy;

public class CastDeviceControllerProxy extends BinderProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.cast.internal.ICastDeviceController";

    public CastDeviceControllerProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
