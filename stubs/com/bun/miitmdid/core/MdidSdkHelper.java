// Stand-in for the MSA OAID SDK's MdidSdkHelper, which no registry here serves. The OAID is a
// name-based UUID of the device's ANDROID_ID, delivered to the listener on the calling thread.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20230516;
    private static final int RESULT_OK_SYNC = 1008610;
    private static final int DEVICE_NOT_SUPPORTED = 1008612;

    private MdidSdkHelper() {
    }

    /** A certificate is accepted when it holds a PEM block. */
    public static boolean InitCert(Context context, String pem) {
        return pem != null && pem.contains("-----BEGIN CERTIFICATE-----");
    }

    public static void setGlobalTimeout(long millis) {
    }

    public static int InitSdk(Context context, boolean logOn, boolean callbackInCurrentThread,
            boolean startServiceForce, boolean setWaitTime, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            return DEVICE_NOT_SUPPORTED;
        }
        String oaid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        listener.onSupport(new IdSupplierImpl(oaid));
        return RESULT_OK_SYNC;
    }
}
