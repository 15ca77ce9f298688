/*
 * Robolectric tests for the app's guides and popups, each shown on a TestToolActivity that serves
 * only as a host. After every show or click the main looper is idled, or advanced by a set time to
 * let animations finish. That way posted work and dismissals are done before views are looked up
 * by id in the decor view. The permission bubble lives in its own window, so that test reads the
 * views held by the window manager instead.
 */
package com.hello.sandbox.ui.guide

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.ui.permissions.PermissionInterceptor
import com.hello.sandbox.ui.setting.TestToolActivity
import com.hello.sandbox.view.ProModeSupportPopup
import com.app.hubert.guide.core.GuideController
import com.app.hubert.guide.listener.GuideChangedListener
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import permission.PermissionCallback
import permission.XXPermissions
import testutil.allViews
import testutil.viewsWithId

/** The guides and popups that explain the app: game tips, the mode chooser, the permission bubble. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    /**
     * A package from the asset list must count as a game, and an arbitrary unknown package must
     * not.
     */
    @Test
    fun aGameFromTheAssetListIsAGameAndAnUnknownAppIsNot() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(OpenGameGuideHelper.isGameApp(app, "com.tencent.tmgp.sgame"))
        assertFalse(OpenGameGuideHelper.isGameApp(app, "com.example.notes"))
    }

    @Test
    fun theAddAppMaskShowsOnceAndNotTwice() {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        var shows = 0
        // Counts onShowed calls; onRemoved is ignored here.
        val listener = object : GuideChangedListener {
            override fun onShowed(controller: GuideController?) {
                shows++
            }

            override fun onRemoved(controller: GuideController?) {
            }
        }
        // The same request is made twice, with the looper idled after each, and the mask must show
        // only the first time.
        repeat(2) {
            FunctionGuideHelper.showGuideAddAppDlg(activity, activity.window.decorView, {}, listener)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, shows)
    }

    @Test
    fun tappingTheHighlightedAddButtonClosesTheGuideAndAddsAnApp() {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        var added = 0
        var removed = 0
        FunctionGuideHelper.showGuideAddAppDlg(activity, activity.window.decorView, { added++ }, object : GuideChangedListener {
            override fun onShowed(controller: GuideController?) {}
            override fun onRemoved(controller: GuideController?) {
                removed++
            }
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The guide's layer is added as the last child of the content view, so it is taken from
        // there.
        val layer = activity.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) as ViewGroup }
        // The first clickable view inside the layer, other than the layer itself, is taken as the
        // highlighted add button. Clicking it must run the add callback and remove the guide, once
        // each.
        allViews(layer).first { it.hasOnClickListeners() && it !== layer }.performClick()
        assertEquals(1, added)
        assertEquals(1, removed)
    }

    @Test
    fun theModeChoosersButtonsRunTheBasicAndProCallbacks() {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        val chosen = mutableListOf<String>()
        // Each pass opens a new chooser and presses one button. chosen keeps growing, so the final
        // check proves that each callback ran exactly once and in order.
        for ((button, mode) in listOf(R.id.rl_switch_basic_mode to "basic", R.id.rl_switch_pro_mode to "pro")) {
            SwitchModeGuideHelper.showSwitchModePopUp(activity, false, { chosen += "basic" }, { chosen += "pro" })
            shadowOf(Looper.getMainLooper()).idle()
            // last() takes the most recently added match, in case views of an earlier chooser are
            // still in the tree.
            viewsWithId(activity.window.decorView, button).last().performClick()
            assertEquals(mode, chosen.last())
        }
        assertEquals(listOf("basic", "pro"), chosen)
    }

    @Test
    fun aPermissionRequestShowsItsBubbleUntilItIsAnswered() {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        // The bubble is shown in a separate window, not in the activity's content, so its text is
        // gathered from every view the shadow window manager holds.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        fun bubbleTitles() = windows.views.flatMap { allViews(it) }.mapNotNull { (it as? TextView)?.text?.toString() }
        var granted = false
        val cameraInterceptor = PermissionInterceptor("需要相机权限", "用于拍照")
        // Each call builds a fresh camera request with the same interceptor, and the interceptor
        // shows the bubble while the request is pending.
        fun ask() = XXPermissions(activity).apply {
            permission(Manifest.permission.CAMERA)
            interceptor = cameraInterceptor
            request(object : PermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    granted = all
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                }
            })
        }
        // Answers the pending request directly through the fragment the request left under the tag
        // permission-requester, reporting the camera as granted.
        @Suppress("DEPRECATION")
        fun answer() = activity.fragmentManager.findFragmentByTag("permission-requester")
            .onRequestPermissionsResult(0x5e, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        ask()
        // The bubble must be up within 300 ms of asking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(bubbleTitles().contains("需要相机权限"))

        answer()
        // A second later the answer has run the callback with everything granted, and the bubble
        // is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(granted)
        assertFalse(bubbleTitles().contains("需要相机权限"))

        // asked again while the bubble is still hiding, it shows again and stays
        ask()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        answer()
        // No looper time passes between the answer and this ask, so the new request arrives while
        // the first bubble is still hiding.
        ask()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(bubbleTitles().contains("需要相机权限"))
    }

    @Test
    fun theHideGuideStepsThroughItsThreePagesAndCloses() {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        HideGuidePopup(activity).show()
        shadowOf(Looper.getMainLooper()).idle()
        val next = viewsWithId(activity.window.decorView, R.id.btn_next).single() as TextView
        // Two presses move from the first page to the third, whose button reads 好的; each second of
        // idle time lets the page change finish.
        repeat(2) {
            next.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals("好的", next.text.toString())

        // A third press on the last page closes the popup, which removes btn_next from the window.
        next.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(viewsWithId(activity.window.decorView, R.id.btn_next).isEmpty())
    }

    @Test
    fun theNoticeShowsUntilItIsConfirmed() {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        NoticeHelper.showNoticeDlg(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val title = viewsWithId(activity.window.decorView, R.id.title).single() as TextView
        // The title must come from notice_popup_title, and the description must contain the
        // expected text.
        assertEquals(activity.getString(R.string.notice_popup_title), title.text.toString())
        val description = (viewsWithId(activity.window.decorView, R.id.description).single() as TextView).text.toString()
        assertTrue(description, description.contains("MOMO陌陌、探探"))

        // Confirming closes the notice, after which no btn_confirm is left.
        viewsWithId(activity.window.decorView, R.id.btn_confirm).single().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(viewsWithId(activity.window.decorView, R.id.btn_confirm).isEmpty())
    }

    /**
     * Native graphics make the drawn bitmap hold real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAddAppGuideOutlinesItsHighlightInTheThemeColour() {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        FunctionGuideHelper.showGuideAddAppDlg(activity, activity.window.decorView, {}, object : GuideChangedListener {
            override fun onShowed(controller: GuideController?) {}
            override fun onRemoved(controller: GuideController?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        val layer = activity.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
        // The top layer, which is the guide, is drawn into a bitmap of its own size.
        val bitmap = Bitmap.createBitmap(layer.width, layer.height, Bitmap.Config.ARGB_8888)
        layer.draw(Canvas(bitmap))
        val theme = Color.parseColor("#3EC0AA")
        // Scans every pixel for an exact match with the theme colour, so at least one pixel of the
        // outline must be drawn in exactly that colour, with no blending.
        assertTrue((0 until bitmap.width).any { x -> (0 until bitmap.height).any { y -> bitmap.getPixel(x, y) == theme } })
    }

    @Test
    fun theProModeSupportPopupSettlesAfterOneLayout() {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        ProModeSupportPopup(activity, {}, {}).show()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs at most 200 tasks, one at a time. If showing the popup kept posting new layout
        // work, the looper would still be busy after them and isIdle would fail.
        repeat(200) { looper.runOneTask() }
        assertTrue(looper.isIdle)
        val card = viewsWithId(activity.window.decorView, R.id.ll_pro_mode).single()
        // After that single layout, the card must be exactly as tall as its text.
        assertEquals(card.height, viewsWithId(activity.window.decorView, R.id.pro_mode_text).single().height)
    }
}
