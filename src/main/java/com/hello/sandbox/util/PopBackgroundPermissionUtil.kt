/*
 * Finds the int-op overload of AppOpsManager.checkOpNoThrow by reflection and asks about this op
 * for this app's uid and package. Only MODE_ALLOWED counts as granted. Any failure, such as the
 * method being absent or the call throwing, gives true.
 */
package com.hello.sandbox.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/**
 * The ROM's "open screens from the background" permission (app op 10021 on Xiaomi and vivo).
 * Where the ROM has no such op, nothing stops the app, so the answer is yes.
 */
object PopBackgroundPermissionUtil {
    private const val OP_BACKGROUND_START_ACTIVITY = 10021

    @JvmStatic
    fun hasPopupBackgroundPermission(context: Context): Boolean = runCatching {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val check = AppOpsManager::class.java.getMethod(
            "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
        )
        check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
    }.getOrDefault(true)
}
