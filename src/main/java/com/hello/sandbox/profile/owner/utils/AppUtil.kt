/*
 * Installs downloaded APK files and opens apps for the profile owner screens. installApk checks,
 * on API 26 and later, whether the app may request package installs. If it may, it sends an
 * install intent carrying a FileProvider content URI and finishes the calling activity. If not, it
 * opens the unknown-sources settings page instead. launchApp prepares the target package, starts
 * its launch intent with a fallback screen on failure, and then records an analytics event using
 * the app's source path.
 */
package com.hello.sandbox.profile.owner.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.FileProvider

import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.autotracker.TrackUtil
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.utils.RomUtil

import java.io.File

object AppUtil {

    /**
     * The authority is "files." plus the package name and must match a FileProvider declared for
     * this app.
     */
    private fun getInstallApkUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "files." + context.packageName, file
        )
    }

    private fun installApkAfterCheckPermission(activity: Activity, file: File) {
        try {
            val intent = Intent().setAction(Intent.ACTION_VIEW)
                .setDataAndType(
                    getInstallApkUri(activity, file),
                    "application/vnd.android.package-archive"
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without the read grant, the installer could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivityForResult(intent, 10001)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startInstallPermissionSettingActivity(activity: Activity) {
        // The page targets the fixed package com.hello.miheapp rather than context.packageName;
        // its result arrives with request code 10000.
        val packageURI = Uri.parse("package:com.hello.miheapp")
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        activity.startActivityForResult(intent, 10000)
    }

    fun installApk(activity: Activity, file: File) {
        // Below API 26 there is no per-app install permission, so it is treated as granted.
        val canInstallPackage =
            if (Build.VERSION.SDK_INT >= 26) activity.packageManager.canRequestPackageInstalls() else true
        if (canInstallPackage) {
            installApkAfterCheckPermission(activity, file)
            activity.finish()
        } else {
            startInstallPermissionSettingActivity(activity)
        }
    }

    fun launchApp(activity: Activity, thirdAppName: String, thirdAppSourceDir: String) {
        Util.hiddenApplication(activity, thirdAppName, false)

        if (RomUtil.isOppo()) {
            val enables = listOf(
                "com.nearme.gamecenter",
                "com.oppo.usercenter",
                "com.tencent.mobileqq",
                "com.tencent.mm"
            )
            enables.forEach {
                // Each package is wrapped separately, so one failing package does not stop the
                // rest of the list.
                runCatching {
                    Util.enableSystemApp(activity, it)
                    Util.hiddenApplication(activity, it, false)
                }
            }
        }

        // When no launch intent is found nothing is started, but the tracking below still runs.
        Util.getAppOpenIntentByPackageName(activity, thirdAppName)?.also { appIntent: Intent ->
            runCatching {
                activity.startActivity(appIntent)
            }.onFailure {
                // If starting the app throws, BaseSpaceEmptyActivity is opened with action 4, the
                // current user id and the intent that failed.
                Util.startActivity(
                    activity,
                    "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                    BaseSpaceEmptyActivity::class.java
                ) { intent ->
                    intent.putExtra(
                        "key_action_custom",
                        4
                    )
                    intent.putExtra("key_user_id", Util.currentUserId())
                    intent.putExtra("key_start_app_intent", appIntent)
                }
            }.onSuccess {
                // The loading indicator is hidden only after a successful start, and only when the
                // caller is ProfileMainActivity.
                if (activity is ProfileMainActivity) {
                    activity.hideLoading()
                }
            }
        }
        // "fake_path" marks an unknown path, so the path is looked up instead. If that lookup
        // throws, the value stays "fake_path" and the check below skips tracking.
        val appPath = if ("fake_path" == thirdAppSourceDir) {
            runCatching<String> {
                activity.packageManager.getPackageInfo(thirdAppName, 8192).applicationInfo.sourceDir
            }.getOrDefault(thirdAppSourceDir)
        } else {
            thirdAppSourceDir
        }
        if (appPath.isNotEmpty() && appPath != "fake_path") {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("open_app_mc", TrackUtil.getTrackAppInfo("open_app_mc_name", appPath))
        }
    }

}
