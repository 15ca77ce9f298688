package com.hello.sandbox.profile.owner.utils

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.PersistableBundle
import android.os.Process
import android.os.UserHandle
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ProfileOwnerReceiver
import com.hello.sandbox.util.SharedPrefUtils

/** Helpers for the two spaces: the basic space (user 0) and the work profile of pro mode. */
object Util {
    /** The screens each space opens in the other one; the profile forwards these actions. */
    private val CROSS_PROFILE_ACTIONS = listOf(
        "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
        "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
        "com.hello.sandbox.profile.owner.START_DPC",
        "com.hello.sandbox.profile.owner.APP_LIST",
    )
    private const val REQUEST_PROVISION = 0x7f01
    private val CONFIG_KEYS = listOf("app_icon_key", "setting_password")

    /** The Android user this process runs as: 0 in the basic space, the profile's id in pro mode. */
    @JvmStatic
    fun currentUserId(): Int = Process.myUserHandle().hashCode()

    private fun admin(context: Context) = ComponentName(context, ProfileOwnerReceiver::class.java)

    private fun dpm(context: Context) = context.getSystemService(DevicePolicyManager::class.java)

    /**
     * Opens the screen for [action] in the other space (through the profile's forwarding);
     * [activity] names that screen. Throws ActivityNotFoundException when there is no other space.
     */
    @JvmStatic
    fun startActivity(context: Context, action: String, activity: Class<*>, block: (Intent) -> Unit = {}) {
        val intent = Intent(action)
        block(intent)
        val target = context.packageManager.queryIntentActivities(intent, 0)
            .firstOrNull { it.activityInfo.packageName != context.packageName }
            ?: throw ActivityNotFoundException("no other space opens ${activity.simpleName}")
        intent.component = ComponentName(target.activityInfo.packageName, target.activityInfo.name)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Sends the other space's relay screen the data [data] makes (action 24), when there is one. */
    @JvmStatic
    fun notifyDataChange(activity: Activity?, data: () -> Bundle) {
        activity ?: return
        val action = if (currentUserId() == 0) "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY"
        else "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY"
        runCatching {
            startActivity(activity, action, Activity::class.java) {
                it.putExtra("key_action_custom", 24)
                it.putExtra("key_sync_data_each_other", data())
            }
        }
    }

    /** Starts an app of the user [userId] (the other space's) by its launch activity. */
    @JvmStatic
    fun launchThirdPartApp(context: Context, intent: Intent, userId: Int) {
        val component = intent.component ?: context.packageManager.resolveActivity(intent, 0)
            ?.activityInfo?.let { ComponentName(it.packageName, it.name) } ?: return
        val user = UserHandle.getUserHandleForUid(userId * 100000)
        context.getSystemService(LauncherApps::class.java).startMainActivity(component, user, null, null)
    }

    @JvmStatic
    @JvmOverloads
    fun hiddenApplication(context: Context, packageName: String, hidden: Boolean = true): Boolean =
        runCatching { dpm(context).setApplicationHidden(admin(context), packageName, hidden) }.getOrDefault(false)

    @JvmStatic
    fun isHiddenApplication(context: Context, packageName: String): Boolean =
        runCatching { dpm(context).isApplicationHidden(admin(context), packageName) }.getOrDefault(false)

    /** Makes a system app of the device usable inside the profile. */
    @JvmStatic
    fun enableSystemApp(context: Context, packageName: String) {
        runCatching { dpm(context).enableSystemApp(admin(context), packageName) }
    }

    /** Clears an app's data; [done] is told on the main thread. */
    @JvmStatic
    fun clearApplicationUserData(context: Context, packageName: String, done: (String, Boolean) -> Unit) {
        runCatching {
            dpm(context).clearApplicationUserData(admin(context), packageName, context.mainExecutor) { pkg, ok ->
                done(pkg, ok)
            }
        }.onFailure { done(packageName, false) }
    }

    /** Gives up the work profile (leaving pro mode). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun clearProfileOwner(context: Context) {
        runCatching { dpm(context).clearProfileOwner(admin(context)) }
    }

    @JvmStatic
    fun isProvisioningAllowed(context: Context): Boolean =
        dpm(context).isProvisioningAllowed(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE)

    /** Asks the system to make the work profile, with this app as its owner. */
    @JvmStatic
    fun provisionManagedProfile(activity: Activity) {
        val intent = Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE)
            .putExtra(DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME, admin(activity))
        val config = PersistableBundle()
        packBaseModeConfig(activity, config)
        intent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE, config)
        activity.startActivityForResult(intent, REQUEST_PROVISION)
    }

    /** The basic space's settings that the profile takes over: the disguised icon and the lock. */
    @JvmStatic
    fun packBaseModeConfig(context: Context, bundle: PersistableBundle) {
        CONFIG_KEYS.forEach { key -> SharedPrefUtils.getStringData(context, key)?.let { bundle.putString(key, it) } }
    }

    /**
     * Sets the new profile up: its name, the forwarding of the relay screens in both directions,
     * the basic space's settings; then turns it on.
     */
    @JvmStatic
    fun enableProfile(context: Context, intent: Intent) {
        val dpm = dpm(context)
        val admin = admin(context)
        if (!dpm.isProfileOwnerApp(context.packageName)) return
        val config = intent.getParcelableExtra<PersistableBundle>(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE)
        CONFIG_KEYS.forEach { key -> config?.getString(key)?.let { SharedPrefUtils.saveData(context, key, it) } }
        CROSS_PROFILE_ACTIONS.forEach { action ->
            dpm.addCrossProfileIntentFilter(
                admin, IntentFilter(action),
                DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED or DevicePolicyManager.FLAG_MANAGED_CAN_ACCESS_PARENT
            )
        }
        dpm.setProfileName(admin, context.getString(R.string.app_name))
        dpm.setProfileEnabled(admin)
    }

    /** The device's launcher activities, by label. */
    @JvmStatic
    fun getAllLauncherIntentResolversSorted(context: Context): List<ResolveInfo> {
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Hidden apps answer only under MATCH_UNINSTALLED_PACKAGES; it also answers apps not installed
        // for this user, which are left out.
        return pm.queryIntentActivities(launcher, PackageManager.MATCH_UNINSTALLED_PACKAGES)
            .filter { it.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_INSTALLED != 0 }
            .sortedBy { it.loadLabel(pm).toString() }
    }

    @JvmStatic
    fun getAppOpenIntentByPackageName(context: Context, packageName: String): Intent? =
        context.packageManager.getLaunchIntentForPackage(packageName)?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** The packages of the device's home screens. */
    @JvmStatic
    fun getLauncherPackageName(context: Context): Set<String> =
        context.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)
            .map { it.activityInfo.packageName }.toSet()
}
