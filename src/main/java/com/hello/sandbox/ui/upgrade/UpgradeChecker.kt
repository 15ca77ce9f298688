/*
 * Compares the server's version code with the running one and shows the download dialog. When the
 * running version is at or below the forced one, the dialog is locked open.
 */
package com.hello.sandbox.ui.upgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.view.BasePopup
import top.drararen.blackboxa.app.App

object UpgradeChecker {
    /** Whether the server's version is newer than the one running. */
    @JvmStatic
    fun hasNewVersion(info: UpgradeInfo): Boolean = info.newVersionCode > PackageUtil.getVersionCode(App.appContext)

    /**
     * Offers the download. When the running version is at or below the forced one, the dialog has
     * no "later" and cannot be closed otherwise.
     */
    @JvmStatic
    fun showAppUpgradePopUp(context: Context, info: UpgradeInfo) {
        // For example, running 5 against forceUpdateVersionCode 5 is forced, and running 6 is not.
        val forced = PackageUtil.getVersionCode(context) <= info.forceUpdateVersionCode()
        // Forced mode passes empty close text, which hides the close button, and false for
        // dismissal by an outside touch. Back is blocked just below.
        BasePopup(
            context, "发现新版本 ${info.newVersion ?: ""}", info.toast ?: "",
            {
                // With no download URL, the button only closes the dialog.
                info.downloadUrl()?.let {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            },
            null, "立即更新", if (forced) "" else "稍后再说", !forced
        ).apply {
            popupInfo.isDismissOnBackPressed = !forced
        }.show()
    }
}
