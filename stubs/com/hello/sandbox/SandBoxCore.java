// Stand-in for the sandbox engine, a separate program that hooks the Android framework and is not
// rebuilt here. It keeps, per user of the space, a record of the apps added (files/sandbox of this
// app: a copy of each APK and a JSON record), reads packages from those APKs, starts an app through
// its package's launch intent, and stops, clears and uninstalls by updating the record.
package com.hello.sandbox;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import com.hello.sandbox.entity.pm.InstalledModule;
import android.os.Process;
import com.hello.sandbox.core.BActivityManager;
import com.hello.sandbox.core.BPackageManager;
import com.hello.sandbox.entity.pm.InstallResult;
import com.hello.sandbox.core.env.BEnvironment;
import com.hello.sandbox.utils.AbiUtils;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

public final class SandBoxCore {
    private static final SandBoxCore INSTANCE = new SandBoxCore();
    private static final BActivityManager ACTIVITY_MANAGER = new BActivityManager();
    private static final BPackageManager PACKAGE_MANAGER = new BPackageManager();
    /** The record of Xposed modules, kept apart from the users' apps. */
    private static final int MODULE_USER = -100;
    private final Set<String> running = new HashSet<>();

    private SandBoxCore() {
    }

    public static SandBoxCore get() {
        return INSTANCE;
    }

    /** The context of the app that hosts the space. */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    /** The device's package manager, as the host app sees it. */
    public static PackageManager getPackageManager() {
        return getContext().getPackageManager();
    }

    public static BActivityManager getBActivityManager() {
        return ACTIVITY_MANAGER;
    }

    public static BPackageManager getBPackageManager() {
        return PACKAGE_MANAGER;
    }

    public static boolean is64Bit() {
        return Process.is64Bit();
    }

    /** Adds the APK to the space of that user; fails for a file that is not an APK or an ABI the device lacks. */
    public synchronized InstallResult installPackageAsUser(File apk, int userId) {
        PackageInfo info = apk.isFile() ? getPackageManager().getPackageArchiveInfo(apk.getPath(), 0) : null;
        if (info == null) {
            return InstallResult.fail(null, "not an APK: " + apk);
        }
        if (!AbiUtils.isSupport(apk)) {
            return InstallResult.fail(info.packageName, "unsupported ABI");
        }
        File base = BEnvironment.getBaseApkDir(info.packageName);
        try {
            base.getParentFile().mkdirs();
            if (!apk.getCanonicalFile().equals(base.getCanonicalFile())) {
                Files.copy(apk.toPath(), base.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            JSONObject record = readRecord(userId);
            record.put(info.packageName, new JSONObject()
                    .put("versionName", info.versionName)
                    .put("versionCode", info.getLongVersionCode())
                    .put("installTime", System.currentTimeMillis()));
            writeRecord(userId, record);
        } catch (IOException | JSONException e) {
            return InstallResult.fail(info.packageName, String.valueOf(e.getMessage()));
        }
        return InstallResult.ok(info.packageName);
    }

    /** Adds a package installed on the device, from its APK. */
    public InstallResult installPackageAsUser(String packageName, int userId) {
        try {
            ApplicationInfo app = getPackageManager().getApplicationInfo(packageName, 0);
            return installPackageAsUser(new File(app.sourceDir), userId);
        } catch (PackageManager.NameNotFoundException e) {
            return InstallResult.fail(packageName, "not installed: " + packageName);
        }
    }

    public synchronized void uninstallPackageAsUser(String packageName, int userId) {
        JSONObject record = readRecord(userId);
        record.remove(packageName);
        writeRecord(userId, record);
        running.remove(userId + "/" + packageName);
        deleteAll(BEnvironment.getDataDir(packageName, userId));
    }

    /** Deletes the app's data of that user; the app stays in the space. */
    public synchronized void clearPackage(String packageName, int userId) {
        stopPackage(packageName, userId);
        deleteAll(BEnvironment.getDataDir(packageName, userId));
    }

    public synchronized void stopPackage(String packageName, int userId) {
        running.remove(userId + "/" + packageName);
    }

    public synchronized void markRunning(String packageName, int userId) {
        if (packageName != null) {
            running.add(userId + "/" + packageName);
        }
    }

    /** Starts the app; false when it is not in the space or has no launch intent. */
    public boolean launchApk(String packageName, int userId) {
        Intent launch = getBActivityManager().generateLauncherIntent(new Intent().setPackage(packageName), userId);
        if (launch == null) {
            return false;
        }
        markRunning(packageName, userId);
        getContext().startActivity(launch);
        return true;
    }

    public synchronized boolean isInstalled(String packageName, int userId) {
        return readRecord(userId).has(packageName) && BEnvironment.getBaseApkDir(packageName).isFile();
    }

    /** Whether the package is missing from the device itself. */
    public boolean isPackageNotInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** The apps of that user's space, read from their APKs. */
    public synchronized List<ApplicationInfo> getInstalledApplications(int flags, int userId) {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (Iterator<String> it = readRecord(userId).keys(); it.hasNext(); ) {
            PackageInfo info = readArchive(it.next(), flags);
            if (info != null) {
                apps.add(info.applicationInfo);
            }
        }
        return apps;
    }

    /** The package of the space's copy of the APK, with its paths set so that label and icon load. */
    public PackageInfo readArchive(String packageName, int flags) {
        String path = BEnvironment.getBaseApkDir(packageName).getPath();
        PackageInfo info = getPackageManager().getPackageArchiveInfo(path, flags);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = path;
            info.applicationInfo.publicSourceDir = path;
        }
        return info;
    }

    /** Adds an Xposed module (an APK with "xposedmodule" meta-data) to the space of user 0. */
    public InstallResult installXPModule(String path) {
        PackageInfo info = getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_META_DATA);
        if (info == null || info.applicationInfo.metaData == null
                || !info.applicationInfo.metaData.containsKey("xposedmodule")) {
            return InstallResult.fail(info == null ? null : info.packageName, "not an Xposed module: " + path);
        }
        InstallResult result = installPackageAsUser(new File(path), MODULE_USER);
        return result;
    }

    public InstallResult installXPModule(Uri uri) {
        return installXPModule(uri.getPath());
    }

    public void uninstallXPModule(String packageName) {
        uninstallPackageAsUser(packageName, MODULE_USER);
    }

    /** The modules added, read from their APKs. */
    public synchronized List<InstalledModule> getInstalledXPModules() {
        List<InstalledModule> modules = new ArrayList<>();
        for (Iterator<String> it = readRecord(MODULE_USER).keys(); it.hasNext(); ) {
            PackageInfo info = readArchive(it.next(), PackageManager.GET_META_DATA);
            if (info == null) {
                continue;
            }
            InstalledModule module = new InstalledModule();
            module.packageName = info.packageName;
            module.packageInfo = info;
            module.application = info.applicationInfo;
            module.name = String.valueOf(info.applicationInfo.loadLabel(getPackageManager()));
            Bundle meta = info.applicationInfo.metaData;
            module.desc = meta == null ? "" : String.valueOf(meta.get("xposeddescription"));
            modules.add(module);
        }
        return modules;
    }

    private JSONObject readRecord(int userId) {
        File file = BEnvironment.getUserRecord(userId);
        try {
            return file.isFile()
                    ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : new JSONObject();
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    private void writeRecord(int userId, JSONObject record) {
        File file = BEnvironment.getUserRecord(userId);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), record.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
