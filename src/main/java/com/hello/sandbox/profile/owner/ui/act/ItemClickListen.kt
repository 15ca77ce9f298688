/*
 * Reports a tap on a row's button in the system-app list back to its screen.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.pm.ApplicationInfo

/** A tap on a row's button of the system-app list: the app, whether it is hidden, and the row. */
interface ItemClickListen {
    fun onClick(app: Pair<ApplicationInfo, Boolean>, position: Int)
}
