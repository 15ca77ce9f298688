/*
 * Runs SystemInstallAppActivity on a real APK copied from test resources and on a text file named
 * .apk, then checks the result intent each finishes with. installApp builds the launching intent
 * from the path, package, name and source fields; the source comes back in the result JSON. Every
 * test sets ad loads to fail before starting a screen, and the After method restores loading. A
 * third test opens SystemLaunchAppActivity and waits for the icon read from the APK at the given
 * source path.
 */
package com.hello.sandbox.ad.vsys

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.hello.miheapp.R
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.hello.sandbox.SandBoxCore
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testutil.waitFor
import org.robolectric.Shadows.shadowOf

/** Adding an APK to the space through the install screen the home screen opens. */
@RunWith(RobolectricTestRunner::class)
class SystemInstallAppActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun adsLoadAgain() {
        TTAdSdk.failLoadsForTest = null
    }

    @Test
    fun anApkIsAddedToTheSpaceAndTheScreenOffersToOpenIt() {
        TTAdSdk.failLoadsForTest = "no ad to show"
        val apk = File(folder.root, "sample.apk")
        // The sample APK is copied off the test classpath into a real file, because the install
        // works from a file path.
        javaClass.getResourceAsStream("/sample.apk")!!.use { input -> apk.outputStream().use { input.copyTo(it) } }

        // "homepage_mid" comes back in the result as add_app_mid_from.
        val intent = installApp(apk.path, false, "com.example.sample", "Sample", "homepage_mid", "home")
        val activity = Robolectric.buildActivity(SystemInstallAppActivity::class.java, intent).setup().get()
        // The install runs in the background. The open button appears only when it has ended,
        // whether it succeeded or failed.
        waitFor("the open button") { activity.viewBinding.btnOpenApp.visibility == View.VISIBLE }
        assertTrue(SandBoxCore.get().isInstalled("com.example.sample", 0))

        activity.viewBinding.btnOpenApp.performClick()
        // Clicking open finishes the screen with RESULT_OK and a JSON result string under
        // KEY_INSTALL_APP_RESULT, plus KEY_NEED_OPEN_APP set to true.
        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val result = JSONObject(shadow.resultIntent.getStringExtra(KEY_INSTALL_APP_RESULT)!!)
        assertEquals("安装成功", result.getString("result"))
        assertEquals("homepage_mid", result.getString("add_app_mid_from"))
        assertTrue(shadow.resultIntent.getBooleanExtra(KEY_NEED_OPEN_APP, false))
    }

    @Test
    fun aFileThatIsNotAnApkIsRefused() {
        TTAdSdk.failLoadsForTest = "no ad to show"
        // A text file with an .apk name is not a zip, so the install fails. The screen still shows
        // the open button and reports a result that begins with the failure text.
        val notApk = folder.newFile("notes.apk").apply { writeText("not a zip") }
        val activity = Robolectric.buildActivity(
            SystemInstallAppActivity::class.java, installApp(notApk.path, false, "x.y", "X", "", "")
        ).setup().get()
        waitFor("the open button") { activity.viewBinding.btnOpenApp.visibility == View.VISIBLE }
        activity.viewBinding.btnOpenApp.performClick()
        val result = JSONObject(shadowOf(activity).resultIntent.getStringExtra(KEY_INSTALL_APP_RESULT)!!)
        assertTrue(result.getString("result").startsWith("安装失败"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLaunchAdSplashShowsTheIconOfTheAppsApk() {
        TTAdSdk.failLoadsForTest = "no ad to show"
        val apk = File(folder.root, "sample.apk")
        javaClass.getResourceAsStream("/sample.apk")!!.use { input -> apk.outputStream().use { input.copyTo(it) } }
        // The splash screen reads the app name, package and APK path from these extras.
        val intent = Intent().putExtra("key_app_name", "Sample").putExtra("key_app_package", "com.example.sample")
            .putExtra("key_app_source_dir", apk.path)
        val splash = Robolectric.buildActivity(SystemLaunchAppActivity::class.java, intent).setup().get()
        waitFor("the icon") { splash.findViewById<ImageView>(R.id.iv_icon).drawable != null }
    }
}
