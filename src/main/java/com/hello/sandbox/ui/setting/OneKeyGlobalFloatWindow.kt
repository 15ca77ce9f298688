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

import n6.a_2
import n6.c

import o6.b_2
import o6.e_2

import top.drararen.blackboxa.app.App

object OneKeyGlobalFloatWindow {

    /**
     * Holds at most one window. showFloat returns early while it is set, and hideFloat or the
     * close button reset it to null.
     */
    private var easyWindow: a_2<*>? = null

    fun hideFloat() {
        easyWindow?.let {
            it.a()
        }

        easyWindow = null
    }

    /**
     * Shows nothing unless one-key hiding is enabled and overlay permission is granted. Without
     * permission it returns silently.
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
        if (easyWindow != null) return
        val flags: b_2 = e_2()
        flags.c = false
        val application = activity.application
        val easyWindowTmp = a_2<a_2<*>>(application)
        val easyView = LayoutInflater.from(application)
            .inflate(R.layout.one_key_global_float_view, easyWindowTmp.b, false)
        if (easyWindowTmp.b.childCount > 0) {
            easyWindowTmp.b.removeAllViews()
        }
        easyWindowTmp.b.addView(easyView)

        // 内容布局与窗口参数同步外边距、对齐方式和宽高
        val layoutParams = easyView.layoutParams
        // Margins are zeroed, so placement comes only from the window parameters below.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
        }
        val windowParams = easyWindowTmp.d
        // The view's gravity is used only when the window has none. -1 means unset. CENTER is the
        // fallback.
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
        if (layoutParams != null) {
            val width = windowParams.width
            // If the window wraps content in both directions, the view's size drives the window.
            // Otherwise the window size is pushed onto the view.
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
        easyWindowTmp.d()
        // This replaces the gravity chosen above, so the float sits top-right with y = 200.
        easyWindowTmp.d.gravity = Gravity.TOP or Gravity.RIGHT
        easyWindowTmp.d()
        easyWindowTmp.b(androidx.appcompat.app.a_2(easyWindowTmp, 10))
        easyWindowTmp.d.y = 200
        easyWindowTmp.d()
        easyWindowTmp.b(androidx.core.widget.a_2(easyWindowTmp, 7))
        easyWindowTmp.f = flags
        easyWindowTmp.f(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        easyWindowTmp.f(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (easyWindowTmp.e) {
            easyWindowTmp.g()
            flags.d(easyWindowTmp)
        }
        if (easyWindowTmp.g == null) {
            easyWindowTmp.g = n6.b_2(easyWindowTmp.a.resources.configuration)
        }
        val monitor = easyWindowTmp.g
        easyWindowTmp.a.applicationContext.registerComponentCallbacks(monitor)
        monitor.b = easyWindowTmp

        // 关闭 app
        val closeView = easyWindowTmp.b.findViewById<View>(R.id.tv_one_key_close_app)
        easyWindowTmp.f(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        closeView.isClickable = true
        // Failures while starting the empty activity are ignored, so clearing the app, dismissing
        // the float and resetting the field still run.
        closeView.setOnClickListener(c(easyWindowTmp) { floatWindow, _ ->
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
            floatWindow.a()
            easyWindow = null
        })

        // Checked right before attaching, so an empty window is never added.
        if (easyWindowTmp.b.childCount == 0 || easyWindowTmp.d == null) {
            throw IllegalArgumentException("WindowParams and view cannot be empty")
        }
        if (easyWindowTmp.e) {
            easyWindowTmp.g()
        } else {
            val hostContext = easyWindowTmp.a
            // For a finishing or destroyed Activity, the window is stored but never added. Later
            // showFloat calls then return early until hideFloat runs.
            if (hostContext is Activity) {
                if (hostContext.isFinishing || hostContext.isDestroyed) {
                    easyWindow = easyWindowTmp
                    return
                }
            }
            try {
                // A view that already has a parent cannot be added again, so it is detached first.
                if (easyWindowTmp.b.parent != null) {
                    easyWindowTmp.c.removeViewImmediate(easyWindowTmp.b)
                }
                easyWindowTmp.c.addView(easyWindowTmp.b, easyWindowTmp.d)
                easyWindowTmp.e = true
                easyWindowTmp.f?.d(easyWindowTmp)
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
        easyWindow = easyWindowTmp
    }
}
