/*
 * Exposes methods to page JavaScript: open a URL in an external browser with a success or error
 * callback, open the feedback page or the mode-switch guide, and forward analytics events. Page
 * callbacks go through JsCaller, which by default wraps the same activity and WebView.
 */
package com.hello.sandbox.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.hello.sandbox.Constant
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.jsbridge.JsCaller
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import org.json.JSONObject

class JsBridge(
    var act: Activity,
    var webview: WebView,
    var jsCaller: JsCaller = JsCaller(act, webview)
) {

    /**
     *  直接跳转浏览器
     *  `webandroid.jumpBrowser("http://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?xxxxx")`
     *  @param content 默认格式: {"url":"http:\/\/wx.tenpay.com\/cgi-bin\/mmpayweb-bin\/checkmweb?xxxxx","callback":"window.callBack"}
     */
    @JavascriptInterface
    fun jumpBrowser(content: String) {
        // Declared outside the try so the catch can still report "error". If the content is not
        // JSON, the callback is still empty and nothing is reported.
        var callback: String = ""
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            val params = JSONObject(content)
            callback = params.optString("callback")
            // getString throws when url is absent, which reports error. An empty url opens nothing
            // but still reports success.
            val url = params.getString("url")
            if (!url.isNullOrEmpty()) {
                intent.data = Uri.parse(url)
                act.startActivity(intent)
            }
            if (callback.isNotEmpty()) {
                jsCaller.callJsWithParams(callback, "success")
            }
        } catch (ex: Exception) {
            if (callback.isNotEmpty()) {
                jsCaller.callJsWithParams(callback, "error")
            }
        }
    }

    @JavascriptInterface
    fun jumpCustomerServicePage() {
        act.let {
            WebviewAct.start(it, Constant.URL_APP_FEEDBACK, "联系客服")
        }
    }

    @JavascriptInterface
    fun jumpSwitchModePage() {
        act.let {
            OpenProfileOwnerGuideActivity.start(it, false, true)
        }
    }

    @JavascriptInterface
    fun track(content: String) {
        // Expects {"type","eid","extras"}, where extras may be a nested object or its JSON string,
        // e.g. {"type":"MC","eid":"e1","extras":{"k":1}}. Types other than MC, MV or PV are
        // ignored, and missing or invalid extras throw, so the event is dropped.
        try {
            val params = JSONObject(content)
            val type = params.optString("type")
            val eid = params.optString("eid")
            val extras = params.optString("extras")
            when (type) {
                "MC" -> SensorsAnalyticsSdkHelper.getInstance().trackMC(eid, JSONObject(extras))
                "MV" -> SensorsAnalyticsSdkHelper.getInstance().trackMV(eid, JSONObject(extras))
                "PV" -> SensorsAnalyticsSdkHelper.getInstance().trackPV(eid, JSONObject(extras))
            }
        } catch (th: Throwable) {
            // malformed tracking payloads are ignored
        }
    }
}
