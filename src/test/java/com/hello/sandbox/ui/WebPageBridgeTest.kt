/*
 * Opens WebviewAct on about:blank and takes the object registered with its WebView as webandroid,
 * calling it directly as page script would. jumpBrowser is checked by the started intent and the
 * WebView's last loaded URL; track is checked by the tracker's log.
 */
package com.hello.sandbox.ui

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.hello.miheapp.R
import com.immomo.autotracker.android.sdk.MomoAutoTrackerAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A help page in WebviewAct talks to the app through the bridge "webandroid". */
@RunWith(RobolectricTestRunner::class)
class WebPageBridgeTest {
    private fun openPage(): Pair<WebviewAct, JsBridge> {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebviewAct::class.java).putExtra("url", "about:blank")
        val page = Robolectric.buildActivity(WebviewAct::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.webview)
        // The cast fails if the registered object is not a JsBridge.
        return page to shadowOf(webView).getJavascriptInterface("webandroid") as JsBridge
    }

    @Test
    fun jumpBrowserOpensTheLinkAndCallsThePageBack() {
        val (page, bridge) = openPage()

        bridge.jumpBrowser("""{"url":"https://example.com/pay","callback":"window.callBack"}""")
        // Idled so any callback posted to the main thread has run before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/pay", opened.dataString)
        // The page function is called by loading a javascript: URL with a quoted status.
        assertEquals("javascript:window.callBack(\"success\")", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // Without a url, the same callback gets error.
        bridge.jumpBrowser("""{"callback":"window.callBack"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:window.callBack(\"error\")", shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun trackReachesTheAnalyticsWithItsEvent() {
        val (_, bridge) = openPage()

        // extras is JSON inside a string, so its quotes are escaped.
        bridge.track("""{"type":"MC","eid":"e_page_button","extras":"{\"from\":\"help\"}"}""")

        assertTrue(ShadowLog.getLogsForTag(MomoAutoTrackerAPI.TAG).any { "\"elementId\":\"e_page_button\"" in it.msg && "help" in it.msg })
    }
}
