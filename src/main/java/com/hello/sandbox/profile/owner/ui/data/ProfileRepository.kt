package com.hello.sandbox.profile.owner.ui.data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import apps.AppInfo
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.utils.AbiUtils
import java.io.File
import top.drararen.blackboxa.bean.InstalledAppBean

/** The apps of the work profile and of the device, as pro mode lists them. */
class ProfileRepository {
    /** Apps that never show in the profile's list: this app and the device's home screen. */
    fun getFilterApps(context: Context): List<ApplicationInfo> {
        val pm = context.packageManager
        return (listOf(context.packageName) + Util.getLauncherPackageName(context))
            .mapNotNull { runCatching { pm.getApplicationInfo(it, 0) }.getOrNull() }
    }

    /** The apps the user installed on the device, which can be added to the profile. */
    fun getPhoneInstallApps(context: Context): List<InstalledAppBean> {
        val pm = context.packageManager
        return pm.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName }
            .map {
                InstalledAppBean(
                    it.loadLabel(pm).toString(), it.loadIcon(pm), it.packageName, it.sourceDir,
                    AbiUtils.isSupport32Only(File(it.sourceDir)), false, false
                )
            }
    }

    /** The profile's apps with a launcher entry; hidden ones only when [includeHidden]. */
    fun getProfileSpaceApps(context: Context, includeHidden: Boolean): List<AppInfo> {
        val pm = context.packageManager
        return Util.getAllLauncherIntentResolversSorted(context)
            .filter { includeHidden || !Util.isHiddenApplication(context, it.activityInfo.packageName) }
            .distinctBy { it.activityInfo.packageName }
            .map { toAppInfo(pm, it.activityInfo.applicationInfo) }
    }

    /** The profile's apps as last saved (hidden ones included), without asking the system again. */
    fun getProfileSpaceAppsForLocal(context: Context): List<AppInfo> {
        val pm = context.packageManager
        return ProfileAppManager.getInstalledPackages()
            .mapNotNull { runCatching { pm.getApplicationInfo(it, PackageManager.MATCH_UNINSTALLED_PACKAGES) }.getOrNull() }
            .map { toAppInfo(pm, it) }
    }

    private fun toAppInfo(pm: PackageManager, app: ApplicationInfo) =
        AppInfo(app.loadLabel(pm).toString(), app.loadIcon(pm), app.packageName, app.sourceDir, false)
}
