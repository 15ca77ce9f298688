// Stand-in for the sandbox engine's ABI checks, which are not rebuilt here: they read the native
// library folders (lib/<abi>/) of the APK.
package com.hello.sandbox.utils;

import android.os.Build;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AbiUtils {
    private static final List<String> ABIS_64 = Arrays.asList("arm64-v8a", "x86_64");

    private AbiUtils() {
    }

    /** The ABIs the APK carries native code for; empty for a pure-Java APK or an unreadable file. */
    public static Set<String> getAbis(File apk) {
        Set<String> abis = new TreeSet<>();
        try (ZipFile zip = new ZipFile(apk)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                if (name.startsWith("lib/") && name.endsWith(".so") && name.indexOf('/', 4) > 4) {
                    abis.add(name.substring(4, name.indexOf('/', 4)));
                }
            }
        } catch (IOException ignored) {
        }
        return abis;
    }

    /** Whether this device can run the APK's native code (always, for an APK without any). */
    public static boolean isSupport(File apk) {
        Set<String> abis = getAbis(apk);
        if (abis.isEmpty()) {
            return true;
        }
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abis.contains(abi)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the APK has native code only for 32-bit ABIs. */
    public static boolean isSupport32Only(File apk) {
        Set<String> abis = getAbis(apk);
        if (abis.isEmpty()) {
            return false;
        }
        for (String abi : ABIS_64) {
            if (abis.contains(abi)) {
                return false;
            }
        }
        return true;
    }

    /** "64", "32" or "all" (no native code): the ABIs the APK can run on. */
    public static String getSupportAbi(File apk) {
        if (getAbis(apk).isEmpty()) {
            return "all";
        }
        return isSupport32Only(apk) ? "32" : "64";
    }
}
