/*
 * Shows an explanation popup for a permission request while that request is in flight.
 * launchPermissionRequest sets a flag and starts the request through PermissionRequester, passing
 * itself as the interceptor. After 200 ms it shows the popup, but only if the flag is still set
 * and the activity is alive. finishPermissionRequest clears the flag and dismisses the popup. The
 * popup is created once per interceptor and then reused.
 */
package com.hello.sandbox.ui.permissions

import android.app.Activity
import com.hello.sandbox.common.HandlerUtil
import permission.PermissionCallback
import permission.PermissionRequestInterceptor
import permission.PermissionRequester

class PermissionInterceptor(
    private val permissionTitle: String,
    private val permissionDesc: String,
) : PermissionRequestInterceptor {
    private var simplePushPopupWindow: SimplePushPopupWindow? = null
    private var mRequestFlag = false

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: PermissionCallback?
    ) {
        // This is set before the request starts, so a finish that arrives within the 200 ms delay
        // clears it and the delayed popup is skipped.
        mRequestFlag = true
        PermissionRequester.launch(
            activity,
            ArrayList(allPermissions),
            this,
            callback
        )
        // 延时展示popup
        HandlerUtil.postDelayed(activity, {
            if (!mRequestFlag) {
                return@postDelayed
            }
            if (activity.isFinishing || activity.isDestroyed) {
                return@postDelayed
            }
            // The popup is created lazily and bound to the first activity this interceptor shows
            // it for.
            if (simplePushPopupWindow == null) {
                simplePushPopupWindow = SimplePushPopupWindow(activity, permissionTitle, permissionDesc)
            }
            simplePushPopupWindow?.show()
        }, 200)
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        neverAskAgain: Boolean,
        callback: PermissionCallback?
    ) {
        // A denial is only passed on to the callback; the popup stays up until
        // finishPermissionRequest dismisses it.
        callback?.onDenied(deniedPermissions, neverAskAgain)
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        neverAskAgain: Boolean,
        callback: PermissionCallback?
    ) {
        mRequestFlag = false
        simplePushPopupWindow?.dismiss()
    }
}
