/*
 * Obtains advertising identifiers through MdidSdkHelper and hands the OAID to a registered
 * AppIdsUpdater. The eager singleton loads the native library in its constructor and records
 * whether the ABI allows it. getDeviceIds initialises the certificate from an asset until that
 * succeeds, sets a timeout and starts the SDK with this object as listener. The result arrives
 * through onSupport, either from the SDK or directly with a new IdSupplierImpl on known failure
 * codes. setOaidUpdater must be called before that, or onSupport drops the result.
 */
package com.hello.sandbox.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class OaidHelper implements IIdentifierListener {
    /**
     * Used only to log a warning when it differs from the SDK version code.
     */
    public static final int HELPER_VERSION_CODE = 20230516;
    public static final String ASSET_FILE_NAME_CERT = "com.hello.miheapp.cert.pem";
    public static final String TAG = "OaidHelper";
    /**
     * Both timing fields hold System.nanoTime values despite their names, so getTimeConsume
     * reports nanoseconds.
     */
    public static long startTimeMillis = 0;
    public static long endTimeMillis = 0;
    public static volatile String oaid = "";
    /**
     * Built when the class is first used, so the native library load happens at that point.
     */
    private static OaidHelper oaidHelper = new OaidHelper();
    private AppIdsUpdater appIdsUpdater;
    private boolean isCertInit = false;
    private boolean isArchSupport = false;
    public boolean isSDKLogOn = true;

    public static OaidHelper getInstance() {
        return oaidHelper;
    }

    private OaidHelper() {
        loadLibrary("msaoaidsec");
        if (isArchSupport && MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Log.w(TAG, "SDK version not match.");
        }
    }

    public static String loadPemFromAssetFile(Context mContext, String assetFileName) {
        String line;
        StringBuilder buffer = new StringBuilder();
        // Each line is re-terminated with '\n'. Any read failure returns "" instead of a
        // partial certificate. The reader, and the asset stream under it, is closed either way.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(mContext.getAssets()
                    .open(assetFileName)))) {
            while ((line = in.readLine()) != null) {
                buffer.append(line).append('\n');
            }
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
        return buffer.toString();
    }

    public void getDeviceIds(Context cxt) {
        getDeviceIds(cxt, true, true, true);
        // An asynchronous callback later overwrites this end time in onSupport.
        endTimeMillis = System.nanoTime();
    }

    public long getTimeConsume() {
        return endTimeMillis - startTimeMillis;
    }

    public String loadLibrary(String libName) {
        try {
            // Reads the ABI through reflection. On x86 the native library is skipped and
            // isArchSupport stays false. It is set only once the library has loaded.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            String abiValue = (String) method.invoke(clazz, "ro.product.cpu.abi", "");
            if (abiValue.contains("x86")) {
                isArchSupport = false;
            } else {
                System.loadLibrary(libName);
                isArchSupport = true;
            }
        } catch (Throwable throwable) {
        }
        // The label depends only on isArchSupport, so an exception in the try block also yields
        // the first string.
        if (!isArchSupport) {
            return "Arch: x86\n";
        } else {
            return "Arch: Not x86";
        }
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        if (idSupplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }

        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }
        boolean isSupported = false;
        boolean isLimited = false;
        String oaid = null;
        String vaid = null;
        String aaid = null;
        // Without the native library the supplier is not queried, every id stays null and the log
        // prints "null" for each one.
        if (isArchSupport) {
            isSupported = idSupplier.isSupported();
            isLimited = idSupplier.isLimited();
            oaid = idSupplier.getOAID();
            vaid = idSupplier.getVAID();
            aaid = idSupplier.getAAID();
        }

        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupported ? "true" : "false").append("\n");
        builder.append("limit: ").append(isLimited ? "true" : "false").append("\n");
        builder.append("Is arch Support: ").append(isArchSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        String idInfo = builder.toString();


        Log.d(TAG, "onSupport: ids: \n" + idInfo);
        // Passes the OAID only when support is reported and "" otherwise, and the local oaid
        // shadows the static field, which stays untouched.
        appIdsUpdater.onIdsValid(isSupported ? oaid : "");
        endTimeMillis = System.nanoTime();
    }


    public void getDeviceIds(Context cxt, boolean isCallbackInCurrentThread, boolean isStartServiceForce, boolean isSetWaitTime) {
        // The certificate is retried on each call until InitCert succeeds, and catching Error
        // keeps a native linkage failure from escaping.
        if (!isCertInit) {
            try {
                startTimeMillis = System.nanoTime();
                String pemCert = loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT);
                isCertInit = MdidSdkHelper.InitCert(cxt, pemCert);
            } catch (Error error) {
                error.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error error) {
            error.printStackTrace();
        }

        int errCode;
        try {

            errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, isCallbackInCurrentThread, isStartServiceForce, isSetWaitTime, this);
        } catch (Error error) {
            // An Error from InitSdk becomes 0, which falls to the default branch with no callback.
            errCode = 0;
            error.printStackTrace();
        } finally {
            // Logged before this call's end time is set, so it shows the previously recorded span.
            Log.d(TAG, "Time Consume:" + (endTimeMillis - startTimeMillis));
        }
        IdSupplier idSupplier = new IdSupplierImpl();
        String errMsg = "";
        // Both of these codes return without a direct call and leave delivery to the SDK calling
        // onSupport.
        if (errCode == 1008614) {
            errMsg = "result delay (async)";
            Log.i(TAG, errMsg);
            return;
        }
        if (errCode == 1008610) {
            errMsg = "result ok (sync)";
            Log.i(TAG, errMsg);
            return;
        }
        // Known failure codes still call onSupport so the updater gets a value, while unknown
        // codes only log.
        switch (errCode) {
            case 1008616:
                errMsg = "cert not init or check not pass";
                Log.w(TAG, errMsg);
                onSupport(idSupplier);
                break;
            case 1008612:
                errMsg = "device not supported";
                Log.w(TAG, errMsg);
                onSupport(idSupplier);
                break;
            case 1008613:
                errMsg = "failed to load config file";
                Log.w(TAG, errMsg);
                onSupport(idSupplier);
                break;
            case 1008611:
                errMsg = "manufacturer not supported";
                Log.w(TAG, errMsg);
                onSupport(idSupplier);
                break;
            case 1008615:
                errMsg = "sdk call error";
                Log.w(TAG, errMsg);
                onSupport(idSupplier);
                break;
            default:
                errMsg = "unknown code: " + errCode;
                Log.w(TAG, "getDeviceIds: " + errMsg);
                break;
        }
    }

    public boolean isArchSupport() {
        return isArchSupport;
    }

    public void setOaidUpdater(AppIdsUpdater updater) {
        this.appIdsUpdater = updater;
    }


    /**
     * Receives the final OAID string, or "" when no supported id was obtained.
     */
    public interface AppIdsUpdater {

        void onIdsValid(String oaids);
    }
}
