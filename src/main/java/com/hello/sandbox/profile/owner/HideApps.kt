/*
 * Hides profile apps through Util.hiddenApplication: either the ones in ProfileAppManager's list,
 * or every app with a launcher entry.
 */
package com.hello.sandbox.profile.owner

import android.app.Activity
import android.content.Intent
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.profile.owner.utils.Util

/** Hides the apps that the profile's list records. */
fun hideAllAppFromProfileAppManager(activity: Activity) {
    ProfileAppManager.getInstalledPackages().forEach { Util.hiddenApplication(activity, it) }
}

/** Hides every launchable app of the profile but this one, when no home screen is there to do it. */
fun hideAllApp(activity: Activity) {
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    // An app with several launcher activities appears once per activity, so distinct keeps one
    // call per package. Leaving this app out keeps its own entry visible.
    activity.packageManager.queryIntentActivities(launcher, 0)
        .map { it.activityInfo.packageName }
        .filter { it != activity.packageName }
        .distinct()
        .forEach { Util.hiddenApplication(activity, it) }
}
