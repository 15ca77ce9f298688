// Stand-in for the sandbox engine's activity manager, which is not rebuilt here: a space app is
// started through the launch intent of its package.
package com.hello.sandbox.core;

import android.content.Intent;
import com.hello.sandbox.SandBoxCore;

public class BActivityManager {
    /** Marks the app's process as running for that user; the real engine forks and binds it here. */
    public void initProcessAndBindApplication(Intent intent, int userId) {
        SandBoxCore.get().markRunning(intent.getPackage(), userId);
    }

    /** The launch intent of the intent's package, or null when it has none. */
    public Intent generateLauncherIntent(Intent intent, int userId) {
        String packageName = intent.getPackage();
        if (packageName == null || !SandBoxCore.get().isInstalled(packageName, userId)) {
            return null;
        }
        Intent launch = SandBoxCore.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return launch;
    }

    public void startActivity(Intent intent, int userId) {
        Intent launch = generateLauncherIntent(intent, userId);
        if (launch == null) {
            launch = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        SandBoxCore.get().markRunning(intent.getPackage(), userId);
        SandBoxCore.getContext().startActivity(launch);
    }
}
