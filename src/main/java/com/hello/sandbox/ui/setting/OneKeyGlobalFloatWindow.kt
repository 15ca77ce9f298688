/*
 * Manages at most one global overlay window, held in easyWindow. showAppFloat checks the
 * one-key-hide setting and the overlay permission, then showFloat builds the window from a layout,
 * pins it to the top right, makes it draggable and adds it to the window manager. Its close button
 * opens an empty profile-space activity, sets the accessibility service's silence flag, clears the
 * app and tears the window down. hideFloat also tears it down, and nulling the field lets a later
 * show build a fresh window.
 */
package com.hello.sandbox.ui.setting

import android.app.Activity
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.WatchingAccessibilityService
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.util.LocalAppConfig

import com.hjq.window.EasyWindow
import com.hjq.window.ScreenOrientationMonitor
import com.hjq.window.ViewClickWrapper
import com.hjq.window.draggable.BaseDraggable
import com.hjq.window.draggable.MovingDraggable

import top.drararen.blackboxa.app.App

object OneKeyGlobalFloatWindow {

    /**
     * A null value means no window exists. showFloat sets it, and both hideFloat and the close
     * button clear it.
     */
    private var easyWindow: EasyWindow<*>? = null

    /**
     * Nulling the field after cancel lets the guard in showFloat allow a new window later.
     */
    fun hideFloat() {
        easyWindow?.let {
            it.cancel()
        }

        easyWindow = null
    }

    /**
     * If either check fails, nothing is shown and no permission is requested.
     */
    fun showAppFloat(activity: Activity) {
        if (!LocalAppConfig.canOneKeyHideApp(activity)) {
            return
        }

        // 浮窗开关逻辑
        if (Settings.canDrawOverlays(activity)) {
            showFloat(activity)
        }
    }

    private fun showFloat(activity: Activity) {
        // Prevents a second overlay from stacking on an existing one.
        if (easyWindow != null) return
        val draggable: BaseDraggable = MovingDraggable()
        draggable.allowMoveToScreenNotch = false
        val application = activity.application
        val easyWindowTmp = EasyWindow<EasyWindow<*>>(application)
        val easyView = LayoutInflater.from(application)
            .inflate(R.layout.one_key_global_float_view, easyWindowTmp.decorView, false)
        // Clearing the decor view leaves the inflated layout as its only child.
        if (easyWindowTmp.decorView.childCount > 0) {
            easyWindowTmp.decorView.removeAllViews()
        }
        easyWindowTmp.decorView.addView(easyView)

        // 内容布局与窗口参数同步外边距、对齐方式和宽高
        val layoutParams = easyView.layoutParams
        // Margins are zeroed because the window parameters, not the content view, position the
        // overlay.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
        }
        val windowParams = easyWindowTmp.windowParams
        // When the window has no gravity, it takes the content's gravity (-1 means unset), falling
        // back to CENTER.
        if (windowParams.gravity == 0) {
            if (layoutParams is FrameLayout.LayoutParams) {
                val gravity = layoutParams.gravity
                if (gravity != -1) {
                    windowParams.gravity = gravity
                }
            } else if (layoutParams is LinearLayout.LayoutParams) {
                val gravity = layoutParams.gravity
                if (gravity != -1) {
                    windowParams.gravity = gravity
                }
            }
            if (windowParams.gravity == 0) {
                windowParams.gravity = Gravity.CENTER
            }
        }
        // If the window is wrap-content in both dimensions it takes the content view's size;
        // otherwise the content view takes the window's size.
        if (layoutParams != null) {
            val width = windowParams.width
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                windowParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
            ) {
                windowParams.width = layoutParams.width
                windowParams.height = layoutParams.height
            } else {
                layoutParams.width = width
                layoutParams.height = windowParams.height
            }
        }
        easyWindowTmp.postUpdate()
        // This overrides the gravity derived above, and y = 200 then offsets the window down from
        // the top edge; each change is pushed with update calls.
        easyWindowTmp.windowParams.gravity = Gravity.TOP or Gravity.RIGHT
        easyWindowTmp.postUpdate()
        easyWindowTmp.post { easyWindowTmp.update() }
        easyWindowTmp.windowParams.y = 200
        easyWindowTmp.postUpdate()
        easyWindowTmp.post { easyWindowTmp.update() }
        easyWindowTmp.draggable = draggable
        // Clearing these flags lets the window receive touches for dragging and clicks, and keeps
        // it within screen limits.
        easyWindowTmp.clearWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        easyWindowTmp.clearWindowFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (easyWindowTmp.isShowing) {
            easyWindowTmp.update()
            draggable.start(easyWindowTmp)
        }
        // The monitor is registered on the application context, so configuration changes reach
        // this window.
        if (easyWindowTmp.screenOrientationMonitor == null) {
            easyWindowTmp.screenOrientationMonitor = ScreenOrientationMonitor(easyWindowTmp.context.resources.configuration)
        }
        val monitor = easyWindowTmp.screenOrientationMonitor
        easyWindowTmp.context.applicationContext.registerComponentCallbacks(monitor)
        monitor.window = easyWindowTmp

        // 关闭 app
        val closeView = easyWindowTmp.decorView.findViewById<View>(R.id.tv_one_key_close_app)
        easyWindowTmp.clearWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        closeView.isClickable = true
        // Launch failures are swallowed, so clearing the app and closing the window still run.
        closeView.setOnClickListener(ViewClickWrapper(easyWindowTmp) { floatWindow, _ ->
            try {
                Util.startActivity(
                    activity,
                    "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                    ProfileOwnerEmptyActivity::class.java
                ) { intent ->
                    intent.putExtra("key_action_custom", 6)
                }
                WatchingAccessibilityService.silence = true
            } catch (ignored: Throwable) {
            }

            App.get().clear()
            floatWindow.cancel()
            easyWindow = null
        })

        // A window needs both content and parameters before it can be added.
        if (easyWindowTmp.decorView.childCount == 0 || easyWindowTmp.windowParams == null) {
            throw IllegalArgumentException("WindowParams and view cannot be empty")
        }
        if (easyWindowTmp.isShowing) {
            easyWindowTmp.update()
        } else {
            val hostContext = easyWindowTmp.context
            // A finishing or destroyed Activity host stores the window without adding it.
            if (hostContext is Activity) {
                if (hostContext.isFinishing || hostContext.isDestroyed) {
                    easyWindow = easyWindowTmp
                    return
                }
            }
            try {
                // The window manager refuses a view that already has a parent, so any old
                // attachment is removed first.
                if (easyWindowTmp.decorView.parent != null) {
                    easyWindowTmp.windowManager.removeViewImmediate(easyWindowTmp.decorView)
                }
                easyWindowTmp.windowManager.addView(easyWindowTmp.decorView, easyWindowTmp.windowParams)
                easyWindowTmp.isShowing = true
                easyWindowTmp.draggable?.start(easyWindowTmp)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
        // This assignment also runs when adding failed, so showFloat returns early until hideFloat
        // clears the field.
        easyWindow = easyWindowTmp
    }
}
