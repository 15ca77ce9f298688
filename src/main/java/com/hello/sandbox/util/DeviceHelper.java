/*
 * Collects device facts as plain values: free bytes on the data partition, the first non-loopback
 * IP address, the default locale, a WebView user agent and a network flag that a background ping
 * thread keeps in a static field.
 */
package com.hello.sandbox.util;

import android.os.Environment;
import android.os.StatFs;
import android.webkit.WebSettings;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

import top.drararen.blackboxa.app.App;

/**
 * 获取设备信息帮助类
 */

public class DeviceHelper {
    /**
     * Starts true and is rewritten only by a finished ping, from its exit code.
     */
    private static boolean isNetConnected = true;

    /**
     * 获取内部存储空间的可用字节数大小
     */
    public static long getDataDirectorySize() {
        File f = Environment.getDataDirectory();
        StatFs statFs = new StatFs(f.getAbsolutePath());
        // Uses available blocks times block size, so 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes.
        long blockCount = statFs.getAvailableBlocksLong();
        long blockSize = statFs.getBlockSizeLong();
        return blockCount * blockSize;
    }

    /**
     * Returns the first non-loopback address of the requested family in interface order, or ""
     * when none matches or enumeration throws.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        String sAddr = address.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%');
                                // The scope suffix after '%' is dropped and the rest is
                                // upper-cased, so "fe80::1%wlan0" becomes "FE80::1".
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException | SocketException | ArrayIndexOutOfBoundsException ignored) {
        }
        return "";
    }

    public static String getLocale() {
        Locale cn = Locale.getDefault();
        String language = cn.getLanguage();
        String country = cn.getCountry();
        // A locale without a country gives a trailing underscore, such as "zh_".
        return language + "_" + country;
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetConnected() {
        // The ping runs on a new thread, so this returns what an earlier ping left, and the first
        // call returns the initial true.
        isNetPingUsable();
        return isNetConnected;
    }

    private static void isNetPingUsable() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runtime runtime = Runtime.getRuntime();
                try {
                    Process ipProcess = runtime.exec("ping -c 3 www.baidu.com");
                    int val = ipProcess.waitFor();
                    // Exit code 0 marks the host as reachable and any other code marks it
                    // unreachable, while an exception leaves the flag as it was.
                    isNetConnected = val == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static String getUa() {
        String ua;
        try {
            ua = WebSettings.getDefaultUserAgent(App.context);
        } catch (Exception e) {
            ua = "";
        }
        return ua;
    }
}
