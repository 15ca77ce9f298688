package com.hello.sandbox.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.BaseAct

/**
 * Shows a help or service page of the app: extras "url" and "title"; "start_from_profile_owner"
 * says it was opened from pro mode.
 */
class WebviewAct : BaseAct() {
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        findViewById<TextView>(R.id.webview_title).text = intent.getStringExtra("title") ?: ""
        ViewUtil.singleClickListener(findViewById(R.id.webview_back)) { onBackPressed() }
        webView = findViewById(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(JsBridge(this, webView), "webandroid")
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String, title: String, startFromProfileOwner: Boolean = false) {
            val intent = Intent(context, WebviewAct::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("start_from_profile_owner", startFromProfileOwner)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
