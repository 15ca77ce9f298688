// Stand-in for the MSA OAID SDK's MdidSdkHelper, which no registry here serves. The SDK hands the
// OAID only to an app whose certificate it accepts; this stand-in accepts none, so InitSdk answers
// 1008616 ("cert not init or check not pass"), as the SDK does without an accepted certificate.
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20230516;
    private static final int CERT_NOT_PASSED = 1008616;

    private MdidSdkHelper() {
    }

    /** No certificate is accepted here. */
    public static boolean InitCert(Context context, String pem) {
        return false;
    }

    public static void setGlobalTimeout(long millis) {
    }

    public static int InitSdk(Context context, boolean logOn, boolean callbackInCurrentThread,
            boolean startServiceForce, boolean setWaitTime, IIdentifierListener listener) {
        return CERT_NOT_PASSED;
    }
}
