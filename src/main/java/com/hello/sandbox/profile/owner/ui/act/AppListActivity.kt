/*
 * Adapts the shared search list screen to the profile-owner side. Install, app-market and launch
 * requests are not carried out here. Each one is packed into an intent for
 * ProfileOwnerEmptyActivity or BaseSpaceEmptyActivity, with a key_action_custom code and the
 * package details that request needs. The install, market and launch paths then finish this
 * screen. Package names received in key_sys_installed_packages back miheInstall, which blocks
 * repeat installs in showConfirmPopup, while systemInstall asks the PackageManager directly. The
 * activity joins ActivityStack in onCreate and leaves it in onDestroy.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.common.ui.Toast
import com.hello.sandbox.common.util.Cu
import com.hello.sandbox.profile.owner.utils.ActivityStack
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.search.InstallPromptPopup
import com.hello.sandbox.ui.search.SearchListActivity
import top.drararen.blackboxa.bean.InstalledAppBean
import java.io.File

open class AppListActivity : SearchListActivity() {

    /**
     * Null when the starting intent lacked the extra; only miheInstall reads it.
     */
    private var mInstalledPackages: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.addActivity(this)
        mInstalledPackages = getIntent().getStringArrayListExtra("key_sys_installed_packages")
    }

    override fun onDestroy() {
        ActivityStack.removeActivity(this)
        super.onDestroy()
    }

    /**
     * Sends the current list's package names with code 8, under the same key that onCreate reads
     * into mInstalledPackages.
     */
    override fun sendUpdateMessageToProfileOwner(appList: MutableList<InstalledAppBean>) {
        Util.startActivity(
            this,
            "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
            ProfileOwnerEmptyActivity::class.java
        ) { intent: Intent ->
            intent.putExtra("key_action_custom", 8)
            intent.putStringArrayListExtra(
                "key_sys_installed_packages",
                getInstallPackageNames(appList)
            )
        }
    }

    override fun showConfirmPopup(
        packageName: String,
        name: String,
        icon: Drawable,
        path: String,
        from: String
    ) {
        // A package already listed in mInstalledPackages gets a toast instead of a popup.
        if (miheInstall(packageName)) {
            Toast.message(getString(R.string.install_repeatedly_message))
            return
        }
        val mApkFile = File(path)
        // Confirming the popup runs doShowConfirmPopup; the cancel callback does nothing.
        InstallPromptPopup.showConfirmPopup(
            this,
            mApkFile,
            name,
            icon,
            { doShowConfirmPopup(packageName, name, icon, path, from) },
            {},
            from,
            false,
            null,
            null,
            null,
            null,
            "work_mode"
        )
    }

    /**
     * Hands the name, package, source path, origin and mAddAppMidFrom to ProfileOwnerEmptyActivity
     * with code 1, then closes this list.
     */
    private fun doShowConfirmPopup(
        packageName: String,
        name: String,
        icon: Drawable,
        path: String,
        from: String
    ) {
        Util.startActivity(
            this,
            "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
            ProfileOwnerEmptyActivity::class.java
        ) { intent: Intent ->
            intent.putExtra("key_action_custom", 1)
            intent.putExtra("key_install_app_name", name)
            intent.putExtra("key_install_app_package_name", packageName)
            intent.putExtra("key_install_app_source_dir", path)
            intent.putExtra("key_install_app_from", from)
            intent.putExtra("key_install_app_mid_from", mAddAppMidFrom)
        }
        finish()
    }

    override fun goToAppMarket(act: Activity, packageName: String) {
        // When the ad slot is enabled, navigation waits for loadAdInterstitials and goes ahead
        // only if its callback receives a non-null pair. Otherwise the market request goes out at
        // once.
        if (ADHelper.adEnabled(
                "YOUR_AD_SLOT_ID",
                "ad_slot_tag_add_app"
            )
        ) {
            showLoading()
            loadAdInterstitials { pair ->
                if (pair == null) {
                    return@loadAdInterstitials
                }
                hideLoading()
                doGoToAppMarket(act, packageName)
            }
        } else {
            doGoToAppMarket(act, packageName)
        }
    }

    /**
     * Only packageName travels in the intent, with code 7, and this screen is finished afterwards.
     */
    private fun doGoToAppMarket(activity: Activity, packageName: String) {
        Util.startActivity(
            this,
            "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
            ProfileOwnerEmptyActivity::class.java
        ) { intent: Intent ->
            intent.putExtra("key_action_custom", 7)
            intent.putExtra("key_install_app_package_name", packageName)
        }
        finish()
    }

    override fun launchApk(packageName: String, appName: String, sourceDir: String) {
        // Unlike the other handlers, this targets BaseSpaceEmptyActivity with its own action and
        // code 5, carrying the package, name and source directory.
        val intent = Intent(this, BaseSpaceEmptyActivity::class.java)
        intent.setAction("com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY")
        intent.putExtra("key_action_custom", 5)
        intent.putExtra("key_third_package_name", packageName)
        intent.putExtra("key_third_app_name", appName)
        intent.putExtra("key_third_app_source_dir", sourceDir)
        startActivity(intent)
        finish()
    }

    override fun miheInstall(packageName: String): Boolean {
        // TextUtils.equals accepts null entries when comparing list items against packageName.
        return Cu.find(mInstalledPackages) { s: String? -> TextUtils.equals(s, packageName) } != null
    }

    override fun systemInstall(packageName: String): Boolean {
        var packageExists = false
        // getPackageInfo throws NameNotFoundException for a package that is not installed. The
        // catch turns that, and any other exception, into false.
        try {
            val packageManager = packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            if (packageInfo != null) {
                packageExists = true
            }
        } catch (e: Exception) {
        }
        return packageExists
    }

    /**
     * Keeps the order and any duplicates of appList; the result is presized to appList.size.
     */
    fun getInstallPackageNames(appList: List<InstalledAppBean>): ArrayList<String> {
        val packageNames: ArrayList<String> = ArrayList(appList.size)
        for (i in appList) {
            packageNames.add(i.packageName)
        }
        return packageNames
    }
}
