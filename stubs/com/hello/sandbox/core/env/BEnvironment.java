// Stand-in for the sandbox engine's storage layout, which is not rebuilt here: each app added to
// the space keeps its APK and its data under files/sandbox/apps/<package> of this app.
package com.hello.sandbox.core.env;

import android.app.ActivityThread;
import java.io.File;

public final class BEnvironment {
    private BEnvironment() {
    }

    public static File getSandboxDir() {
        return new File(ActivityThread.currentApplication().getFilesDir(), "sandbox");
    }

    /** The folder of one app of the space. */
    public static File getAppDir(String packageName) {
        return new File(new File(getSandboxDir(), "apps"), packageName);
    }

    /** The copy of the app's APK that the space runs. */
    public static File getBaseApkDir(String packageName) {
        return new File(getAppDir(packageName), "base.apk");
    }

    /** The app's own data of one user of the space. */
    public static File getDataDir(String packageName, int userId) {
        return new File(new File(getAppDir(packageName), "data"), String.valueOf(userId));
    }

    /** The record of the apps that one user of the space has. */
    public static File getUserRecord(int userId) {
        return new File(new File(getSandboxDir(), "users"), userId + ".json");
    }
}
