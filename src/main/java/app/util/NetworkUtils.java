/*
 * Classifies the device's current connection as "WIFI", "2G", "3G", "4G", "5G" or "NULL".
 * getNetworkStatus first checks the network-state permission and whether the active network
 * reports any of several transports or capability 16, then reports "WIFI" for transport 1, and
 * otherwise asks getNetworkType to map the telephony network type code to a generation label. The
 * result is kept in a static field shared by all callers and returned directly on later calls
 * unless it is empty or "NULL".
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import logging.SdkLogger;

import com.immomo.autotracker.android.sdk.util.MATUtils;

public final class NetworkUtils {


    /**
     * Last computed label; null, empty or "NULL" means not yet known, so getNetworkStatus
     * recomputes instead of returning it.
     */
    public static String cachedNetworkType;

    @SuppressLint({"MissingPermission"})
    public static String getNetworkType(Context context, TelephonyManager telephonyManager, ConnectivityManager connectivityManager) {

        int networkType = 0;
        if (telephonyManager != null) {
            // On API 30 and later getDataNetworkType is used only with READ_PHONE_STATE or carrier
            // privileges; otherwise the older call is tried and any exception counts as type 0.
            if (android.os.Build.VERSION.SDK_INT >= 30 && (MATUtils.hasPermission(context, "android.permission.READ_PHONE_STATE") || telephonyManager.hasCarrierPrivileges())) {
                networkType = telephonyManager.getDataNetworkType();
            } else {
                try {
                    networkType = telephonyManager.getNetworkType();
                } catch (Exception e) {
                    SdkLogger.logException(e);
                    networkType = 0;
                }
            }
        }

        // Type 0 means unknown. Before API 30 the active NetworkInfo subtype is used as a second
        // source; from API 30 on the method gives up with "NULL".
        if (networkType == 0) {
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                return "NULL";
            }
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    networkType = networkInfo.getSubtype();
                }
            }
        }

        // Codes are grouped into generations, e.g. subtype 13 returns "4G" and 20 returns "5G",
        // while 0 returns "NULL".
        switch (networkType) {
            case 0:
                return "NULL";
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return "2G";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return "3G";
            case 13:
            case 18:
            case 19:
                return "4G";
            case 20:
                return "5G";
            // Unlisted codes end up as "NULL".
            default:
        }
        return "NULL";
    }

    public static String getNetworkStatus(Context context) {
        try {
            // A cached real label skips every system call, while a cached "NULL" is retried each
            // time, so a connection that appears later is picked up.
            if (!TextUtils.isEmpty(cachedNetworkType) && !"NULL".equals(cachedNetworkType)) {
                return cachedNetworkType;
            }
            if (!MATUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                cachedNetworkType = "NULL";
                return "NULL";
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                boolean hasInternet = false;
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Any one of transports 1, 0, 3, 7, 4 or capability 16 counts as connected;
                    // with none of them, "NULL" is cached and returned.
                    if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3) || networkCapabilities.hasTransport(7) || networkCapabilities.hasTransport(4) || networkCapabilities.hasCapability(16))) {
                        hasInternet = true;
                    }
                }
                if (!hasInternet) {
                    cachedNetworkType = "NULL";
                    return "NULL";
                }
                boolean isWifi = false;
                activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCap = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (networkCap != null) {
                        isWifi = networkCap.hasTransport(1);
                    }
                }
                // Only transport 1 short-circuits to "WIFI"; other connected networks fall through
                // to the telephony lookup.
                if (isWifi) {
                    cachedNetworkType = "WIFI";
                    return "WIFI";
                }
            }
            // Also reached when ConnectivityManager is unavailable, in which case getNetworkType
            // receives null and relies on the telephony type alone.
            cachedNetworkType = getNetworkType(context, (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE), connectivityManager);
            return cachedNetworkType;
        } catch (Exception e) {
            // Any failure caches "NULL", so the next call tries again from scratch.
            SdkLogger.logException(e);
            cachedNetworkType = "NULL";
            return "NULL";
        }
    }


}
