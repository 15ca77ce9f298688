// Stand-in for the cast device's side of the controller binder (the device is not rebuilt): it
// keeps each call's code and its parcel.
package com.google.android.gms.cast.internal;

import android.os.Binder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;

public class CastDeviceBinder extends Binder {
    /** A call the device got: its code, its parcel's bytes and where its arguments start. */
    public static final class Call {
        public final int code;
        public final byte[] data;
        public final int argumentsStart;

        Call(int code, byte[] data, int argumentsStart) {
            this.code = code;
            this.data = data;
            this.argumentsStart = argumentsStart;
        }
    }

    public final List<Call> calls = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(CastDeviceControllerProxy.DESCRIPTOR);
        calls.add(new Call(code, data.marshall(), data.dataPosition()));
        return true;
    }
}
