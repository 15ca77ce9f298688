/*
 * Watches accessibility events for launcher windows and, about a second after a launcher comes to
 * the front, starts ProfileOwnerEmptyActivity with action code 6 when
 * LocalAppConfig.canAutoHideApp allows it. onAccessibilityEvent sends window-state changes from
 * packages in launcherApps on to sendMessageRunnable. That runnable checks the active window again
 * and then sets the shared companion flag silence to true, which stops further scheduling while it
 * stays true. When overlay drawing is permitted, the first event also builds a floating view
 * through showWindow, and every later event writes its package and class names into it; onDestroy
 * takes that view down.
 */
package com.hello.sandbox.profile.owner

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.Au
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.utils.Slog

class WatchingAccessibilityService : AccessibilityService() {

    /**
     * Read on first use and kept for the service's lifetime; event package names are matched
     * against every entry in the set.
     */
    private val launcherApps: Set<String> by lazy {
        Util.getLauncherPackageName(this)
    }

    // Runs after a launcher came to the front: hides the apps again if allowed and mutes further checks
    private val sendMessageRunnable = Runnable {
        runCatching {
            val service = this@WatchingAccessibilityService
            // Reads the window in front when the runnable runs, not when the event arrived, so a
            // launcher left during the delay is not acted on. A null root or package name skips
            // everything.
            if (service.rootInActiveWindow != null && service.rootInActiveWindow.packageName != null) {
                val packageName = service.rootInActiveWindow.packageName.toString()
                Slog.d(TAG, "rootInActiveWindow.packageName $packageName")
                if (service.launcherApps.contains(packageName)) {
                    if (LocalAppConfig.canAutoHideApp(service)) {
                        Util.startActivity(
                            service,
                            "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                            ProfileOwnerEmptyActivity::class.java
                        ) { intent: Intent ->
                            intent.putExtra("key_action_custom", 6)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    }
                    // Set whether or not auto-hide was allowed, so one confirmed launcher visit
                    // stops further scheduling either way.
                    silence = true
                }
            }
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (null == event) return
        Slog.d(
            TAG,
            "eventType ${event.eventType} ${event.packageName} ${event.className}"
        )
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            // Only window-state changes from a launcher package schedule the runnable, and only
            // while silence is false.
            if (launcherApps.contains(event.packageName) && !silence) {
                Au.removeCallbacks(sendMessageRunnable)
                Au.postDelayed(this, sendMessageRunnable, 1000)
            }
        }
        if (Settings.canDrawOverlays(this)) {
            // windowManager stays null until showWindow runs, so the overlay is built once, on the
            // first event after overlay permission is granted.
            if (windowManager == null) {
                showWindow()
            }
            // The non-null assertion relies on showWindow having set showMessageView, either in
            // the branch above or on an earlier event.
            showMessageView!!.text = "${event.packageName}\n ${event.className}"
        }
    }

    override fun onInterrupt() {
    }

    /**
     * All three stay null until showWindow runs; windowManager also serves as the marker that the
     * overlay was set up.
     */
    private var floatRootView: View? = null
    private var windowManager: WindowManager? = null
    private var showMessageView: TextView? = null

    private fun showWindow() {
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        windowManager!!.defaultDisplay.getMetrics(dm)
        val layoutParams = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the accessibility overlay type on Android O and later; older versions fall back
            // to the system alert type.
            layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        // Not touchable and not focusable, so touches and key input go to the windows beneath the
        // overlay.
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.width = 0
        layoutParams.height = 0
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.gravity = Gravity.TOP

        floatRootView = LayoutInflater.from(this).inflate(R.layout.window_tasks, null)
        windowManager!!.addView(floatRootView, layoutParams)
        // Looked up after addView; onAccessibilityEvent writes each event's names into this label.
        showMessageView = floatRootView!!.findViewById<View>(R.id.tv_show_message) as TextView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips removal when showWindow never ran during this service's life.
        if (null != windowManager) {
            windowManager!!.removeView(floatRootView)
        }
    }

    companion object {
        const val TAG = "WatchingAccessibilityService"

        /**
         * Shared by all instances through the companion object. It starts as true, so launcher
         * events schedule nothing until it is set to false.
         */
        var silence = true
    }

}
