/*
 * Wraps the sandbox engine's per-user calls for listing, installing, uninstalling, clearing and
 * starting apps. getApps loads each installed app's label and icon through the engine's package
 * manager. launch first asks the activity manager for a launcher intent and starts nothing if
 * there is none.
 */
package top.drararen.blackboxa.view.apps

import android.content.Intent
import apps.AppInfo
import com.hello.sandbox.ad.ADLauncherActivity
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.entity.pm.InstallResult
import java.io.File

/** The apps of the space, through the sandbox engine. */
class AppsRepository {
    fun getApps(userId: Int): List<AppInfo> {
        val pm = SandBoxCore.getPackageManager()
        // Flags are 0, and every AppInfo is built with false as its last argument.
        return SandBoxCore.get().getInstalledApplications(0, userId).map {
            AppInfo(it.loadLabel(pm).toString(), it.loadIcon(pm), it.packageName, it.sourceDir, false)
        }
    }

    /** Installs from an APK file, or, for an app taken from the device, from its package. */
    fun install(source: String, userId: Int, fromSystem: Boolean, packageName: String): InstallResult =
        if (fromSystem && !File(source).isFile && packageName.isNotEmpty()) {
            // The package route is taken only when fromSystem is true, source is not an existing
            // file, and a name is given. For example, fromSystem with source "" and name "x"
            // installs by package, while fromSystem with a real APK path still installs from the
            // file.
            SandBoxCore.get().installPackageAsUser(packageName, userId)
        } else {
            SandBoxCore.get().installPackageAsUser(File(source), userId)
        }

    fun uninstall(packageName: String, userId: Int) = SandBoxCore.get().uninstallPackageAsUser(packageName, userId)

    fun clear(packageName: String, userId: Int) = SandBoxCore.get().clearPackage(packageName, userId)

    /** Starts the app behind the launch ad screen; false when it is not in the space or has no launch intent. */
    fun launch(packageName: String, userId: Int): Boolean {
        val intent = Intent().setPackage(packageName)
        // Only the null check is used. The intent built above, not the returned one, is what is
        // handed to ADLauncherActivity.
        if (SandBoxCore.getBActivityManager().generateLauncherIntent(intent, userId) == null) return false
        ADLauncherActivity.launch(intent, userId)
        return true
    }
}
