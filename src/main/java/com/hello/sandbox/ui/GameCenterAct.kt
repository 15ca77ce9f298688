/*
 * Shows an H5 game center in an in-app WebView and decides whether it may be shown at all.
 * startGameCenter builds a signed login URL from an open id, enables and launches this activity
 * with it, and then, in the background, fetches and caches a game user id and reports a click
 * event once that id is known. The open id and game user id persist in stable shared preferences.
 * The on/off switch is a JSON config written by savaGameCenterConfig and read by gameCenterEnable.
 * Inside the page, payment links go to external apps and game-start links reopen this activity
 * without its title bar.
 */
package com.hello.sandbox.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.GameCenterConfig
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.ui.file.md5
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONObject
import top.drararen.blackboxa.app.App
import vip.VipUsers
import java.net.URLEncoder
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Pattern

class GameCenterAct : BaseAct() {
    /**
     * Lazy, so the lookup happens on first use; it must not run before setContentView in onCreate
     * has inflated the layout.
     */
    private val mWebView by lazy { findViewById<WebView>(R.id.webview) }

    companion object {
        private const val PARAM_URL = "param_url"
        private const val PARAM_TITLE = "param_title"

        /**
         * Keys in stable preferences. Once a game user id is cached, initGameId skips its network
         * request on later launches.
         */
        private const val LAST_LOGIN_GAME_USER_ID = "last_login_game_user_id_v1"
        private const val LAST_LOGIN_OPEN_ID = "last_login_open_id_v1"

        private val avatarUrl =
            "https://cdn.example/v1/images/avatar.png"


        /**
         *  是否开启开关
         *  @return true 显示游戏中心 false:屏蔽游戏中心
         */
        fun gameCenterEnable(): Boolean {
            // The game center is enabled unless the saved config has enable=false or the running
            // version name is in the exclusion set. Example: with no config saved, the set holds
            // only the default version, so every other version returns true.
            val config =
                SharedPrefUtils.getStringDataWithDefaultValue(
                    App.getContext(),
                    "game_center_config",
                    ""
                )
            val excludeArray = LinkedHashSet<String>()
            // This is the default exclusion, which applies only while the config has no list for
            // the current channel.
            excludeArray.add("1.0.46")

            val enable = if (config.isNullOrEmpty()) {
                true
            } else {
                // Malformed saved JSON throws here and propagates to the caller.
                val configJson = JSONObject(config)
                val enable = configJson.optBoolean("enable", true)

                val excludeVersion =
                    configJson.optJSONArray("exclude_version_${ChannelHelper.getChannel()}")
                if (null != excludeVersion) {
                    excludeArray.remove("1.0.46")
                    val size = excludeVersion.length()
                    for (i in 0 until size) {
                        excludeVersion.getString(i)?.let { excludeArray.add(it) }
                    }
                }
                enable
            }

            if (!enable) {
                return false
            }

            // An exact string match against the installed version name.
            if (excludeArray.contains(PackageUtil.getVersionName(App.getContext()))) {
                return false
            }

            return true
        }

        fun savaGameCenterConfig(config: GameCenterConfig?) {
            // A null config clears the stored key, so gameCenterEnable falls back to enabled.
            if (null == config) {
                SharedPrefUtils.clearKey(App.getContext(), "game_center_config")
                return
            }
            // Stored as Gson JSON and read back by gameCenterEnable, where only the enable and
            // exclude_version_<channel> keys have any effect.
            SharedPrefUtils.saveData(
                App.getContext(),
                "game_center_config",
                GsonUtils.toJson(config)
            )
        }

        /**
         * Resolves the open id in order: the previously stored id, then the device OAID, then the
         * guest id. The result is written back, so later calls return the same id even if the OAID
         * changes.
         */
        private fun getOpenId(): String {
            var oaid = SharedPrefUtils.getStableStringData(App.getContext(), LAST_LOGIN_OPEN_ID)
            if (TextUtils.isEmpty(oaid)) {
                oaid = OaidHelper.oaid
            }
            // This fixed value counts as no id, so resolution falls through to the guest id.
            if (oaid == "00000000-0000-0000-0000-000000000000") {
                oaid = ""
            }
            if (TextUtils.isEmpty(oaid)) {
                oaid = UserManager.getInstance().guestId
            }
            SharedPrefUtils.saveStableData(App.getContext(), LAST_LOGIN_OPEN_ID, oaid)
            // The !! throws if the guest id is also null.
            return oaid!!
        }


        /**
         * Analytics payload: the cached game user id (nothing until initGameId stores one), the
         * resolved open id, and the current OAID.
         */
        fun getGameUserInfo(): JSONObject {
            val game_user_id = SharedPrefUtils.getStableStringData(App.getContext(), LAST_LOGIN_GAME_USER_ID)
            val game_open_id = getOpenId()
            return JSONObject().put("game_user_id", game_user_id).put("game_open_id", game_open_id)
                .put("game_oaid", OaidHelper.oaid)
        }

        private fun initGameId(openId: String) {
            // The HTTP request blocks, so it runs on its own thread.
            Thread {
                val lastLoginGameId = SharedPrefUtils.getStableStringData(App.getContext(), LAST_LOGIN_GAME_USER_ID)
                // A cached id skips the request and tracks the click at once, so the server is
                // asked only until one id has been stored.
                if(!lastLoginGameId.isNullOrEmpty()){
                    trackGameCenterClickEvent()
                    return@Thread
                }
                val response: String =
                    HttpUtil.get(Network.okHttpClient, "http://auth.shandw.com/thiauthnew/?" + initSignInfo(openId), null)
                Log.d("GameCenterAct", response)
                try {
                    if (response.isNotEmpty()) {
                        val json = JSONObject(response)
                        // An id is stored only for result == 1 with a non-empty id. Any other
                        // response leaves the cache empty, so no click is tracked for this launch
                        // and the next launch retries.
                        if (json.optInt("result", 0) == 1) {
                            val gameId = json.optString("id", "")
                            if (gameId.isNotEmpty()) {
                                SharedPrefUtils.saveStableData(App.getContext(), LAST_LOGIN_GAME_USER_ID, gameId)
                                trackGameCenterClickEvent()
                            }
                        }
                    }
                } catch (th: Throwable) {
                    // an unparsable response is ignored
                }
            }.start()

        }

        private fun trackGameCenterClickEvent() {
            SensorsAnalyticsSdkHelper.getInstance()
                .trackMC("e_button_h5game_module_click", getGameUserInfo())
        }

        /**
         * The page URL is the signed login query, then a remote-config number for sdw_simple, then
         * fixed display flags.
         */
        private fun initGameUrl(openId: String): String {
            var url = "https://www.shandw.com/auth/?"
            url += initSignInfo(openId)
            url += "&sdw_simple="
            url += AGConnectConfig.getInstance().getValueAsLong("game_center_sdw_simple")
            url += "&sdw_ld=1&sdw_kf=1&sdw_dl=1&sdw_bt=1&sdw_sy=1"
            return url
        }

        /**
         * The signature is the MD5 of the unencoded parameter string with the app key appended
         * straight after phone, lowercased. The sent query repeats the same values, with openid,
         * nick and avatar URL-encoded, and appends sign. time is in Unix seconds, so each built
         * URL is signed for the current second.
         */
        private fun initSignInfo(openId: String): String {
            val channel = "YOUR_CHANNEL_ID"
            val userId = openId;
            val time = System.currentTimeMillis() / 1000
            val appKey = "YOUR_APP_KEY"
            val name = userId
            val avatar = avatarUrl
            val gender = "0"
            val phone = "12345678901"
            var sign =
                "channel=" + channel + "&openid=" + userId + "&time=" + time + "&nick=" + name + "&avatar=" + avatar + "&sex=" + gender + "&phone=" + phone + appKey

            // Lowercased afterwards, so the hex digest is lowercase whatever case md5() returns.
            sign = sign.md5()
            sign = sign.lowercase(Locale.ROOT)
            // The order and values must equal the signed string apart from encoding; nick is the
            // open id.
            var info =
                "channel=" + channel + "&openid=" + URLEncoder.encode(userId) + "&time=" + time + "&nick=" + URLEncoder.encode(
                    name
                ) + "&avatar=" + URLEncoder.encode(avatar) + "&sex=" + gender + "&phone=" + phone
            info = info + "&sign=" + sign
            return info
        }

        /**
         * Resolves and persists the open id, opens the page with its signed URL, then starts the
         * game id lookup.
         */
        @SuppressLint("SwitchIntDef")
        fun startGameCenter(context: Context) {
            val openId = getOpenId()
            val fullUrl = initGameUrl(openId)
            val intent = Intent(context, GameCenterAct::class.java)
            intent.putExtra(PARAM_URL, fullUrl)

            // The activity component is set to enabled before starting it, so startActivity can
            // resolve it even if it was disabled. DONT_KILL_APP keeps the process running.
            context.packageManager.setComponentEnabledSetting(
                intent.component!!, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            );
            context.startActivity(intent)

            // Runs after the launch, so the page opens without waiting for the id request.
            initGameId(openId)
        }

        /**
         * Opens a single game in a new instance. PARAM_TITLE=false hides the navigation bar and
         * makes onCreate send the Referer header.
         */
        private fun startGame(context: Context, fullUrl: String,) {
            val intent = Intent(context, GameCenterAct::class.java)
            intent.putExtra(PARAM_URL, fullUrl)
            intent.putExtra(PARAM_TITLE, false)
            context.startActivity(intent)
        }
    }

    /**
     * Routes in-page navigation. URLs mentioning weixin or alipay go to an external app, https
     * game-start URLs open a title-less instance, other https URLs reload in place with a Referer,
     * and everything else gets default handling.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("TAG.url=", url)
            // A substring test, so these words anywhere in the URL, even in a query, route it to
            // payment.
            if (url.contains("weixin") || url.contains("alipay")) {
                ToastUtil.alert("唤起支付中...")
                val context: Context = this@GameCenterAct
                try {
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.setData(Uri.parse(url))
                    context.startActivity(intent)
                } catch (ex: Throwable) {
                    // no app can handle the payment url
                }
                // Returns true even when no app handled the link, so the WebView never loads the
                // payment URL itself.
                return true
            } else if (url.contains("https")) {
                if(isStartGameUrl(url)){
                    startGame(this@GameCenterAct, url)
                    return true
                }
                val params: MutableMap<String, String> = HashMap()
                // Loading manually lets the Referer header go with every https navigation.
                params["Referer"] = "http://www.shandw.com"
                view.loadUrl(url, params)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * https://www.shandw.com/mi/game/1022.html?
     * https://www.shandw.com/m/game/?game=1009&gid=122981
     */
    private fun isStartGameUrl(url : String):Boolean{
        // Two shapes start a game. The /m/game/? form needs a non-empty gid, so ?game=5&gid=7
        // passes and ?game=5 fails. The /mi/game/<digits>.html? form only needs the pattern found.
        if(url.contains("https://www.shandw.com/m/game/?")){
            val uri = Uri.parse(url)
            try {
                val gid = uri.getQueryParameter("gid")
                return !gid.isNullOrEmpty()
            } catch (e: Throwable) {
            }
            return false
        }else{
            val pattern = Pattern.compile("https://www\\.shandw\\.com/mi/game/(\\d+)\\.html\\?")
            val matcher = pattern.matcher(url)
            return matcher.find()
        }
    }

    /**
     * Reads the URL and the title flag (shown by default, as when started from startGameCenter),
     * configures the WebView, then loads the URL.
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_webview)
        val url = intent.getStringExtra(PARAM_URL)
        val showTitle = intent.getBooleanExtra(PARAM_TITLE, true)
        if (!showTitle) {
            findViewById<View>(R.id.vnNavigationbar).visibility = View.GONE
        } else {
            // Tapping the navigation bar acts as back: it steps back through WebView history, or
            // closes the activity when there is none.
            ViewUtil.singleClickListener(findViewById(R.id.vnNavigationbar)) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack()
                } else {
                    finish()
                }
            }
        }
        val webSettings: WebSettings = mWebView.getSettings()
        // File access is off. JavaScript, DOM storage, databases and app cache are on, and their
        // stores sit in private app directories.
        webSettings.allowFileAccess = false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(false)
        webSettings.setAppCacheEnabled(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.setGeolocationEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE)
        webSettings.setAppCachePath(getDir("appcache", MODE_PRIVATE).path)
        webSettings.setDatabasePath(getDir("databases", MODE_PRIVATE).path)
        webSettings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).path)
        // This overrides the ON set above, so plugins load on demand.
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        mWebView.setWebChromeClient(WebChromeClient())
        mWebView.setWebViewClient(webViewClient)

        // Title-less instances come from startGame and load with the same Referer as in-page https
        // navigation.
        if (!showTitle) {
            val map: MutableMap<String, String> = HashMap()
            map["Referer"] = "http://www.shandw.com"
            mWebView.loadUrl(url, map)
        } else {
            mWebView.loadUrl(url)
        }
    }

    /**
     * Back steps through WebView history first and leaves the activity only when there is nothing
     * left.
     */
    override fun onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
