package com.hello.sandbox.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.hello.sandbox.common.ui.Toast

object MarketHelper {
    /** The intent that opens the package's page in the device's app market. */
    @JvmStatic
    fun getGoToAppMargetIntent(context: Context, packageName: String, callFromProfileOwner: Boolean): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Opens the market; says so when the device has none. */
    @JvmStatic
    fun gotoMarket(activity: Activity, intent: Intent) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // intent.
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.message("未找到应用市场")
        }
    }
}
