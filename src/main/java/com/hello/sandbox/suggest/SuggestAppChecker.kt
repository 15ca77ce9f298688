package com.hello.sandbox.suggest

import android.app.Activity
import android.graphics.drawable.Drawable

/** What the suggestion and app lists ask of the screen that hosts them. */
interface SuggestAppChecker {
    /** Whether the package is in the space. */
    fun miheInstall(packageName: String): Boolean

    /** Whether the package is installed on the device. */
    fun systemInstall(packageName: String): Boolean

    fun goToAppMarket(act: Activity, packageName: String)

    fun showConfirmPopup(packageName: String, name: String, icon: Drawable, sourceDir: String, from: String)

    fun launchApk(packageName: String, appName: String, sourceDir: String)
}
