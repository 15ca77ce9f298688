/*
 * Guards entry to the app behind a lock screen: a calculator keypad, or on Xiaomi builds with the
 * default icon a four-character code field, checks input against the password stored under
 * "setting_password". A correct entry calls jumpHome, which either moves straight on to the home
 * or profile-owner guide screen or first waits for a splash ad. The ad path is a rendezvous of two
 * flags, passwordReady and adReady, both guarded by the activity's monitor, and showSplashAD only
 * proceeds once both are set, whichever comes last. Special codes and ClearAppPasswordViewModel
 * handle password reset, and a privacy bubble tip is shown on no more than two launches.
 */
package com.hello.sandbox.ui.lock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.AdSplashAct
import com.hello.sandbox.calc.frag.CalcFragment
import com.hello.sandbox.common.util.ClipboardUtil
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.setting.OneKeyGlobalFloatWindow
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.WorkModeUtil
import kotlin.properties.Delegates
import popup.Bubble
import popup.BubbleManager
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.PushMessage
import com.hello.sandbox.view.InputCodeView
import vip.VipUsers

class AppLockActivity : AdSplashAct() {

    companion object {
        const val NO_SHOW_AD = "tag_not_show_ad"

        const val SHOW_SECRET_TIP = "show_secret_tip"
        const val SHOW_SECRET_TIP_COUNT = "show_secret_tip_count"
        const val RESET_PASSWORD_XIAO_MI = "9999"
        const val RESET_PASSWORD = "9999999999"
        const val COPY_USERID = "8888888888"

        const val NO_NEED_JUMP_PARAM = "tag_not_need_jump_to_home"

        /**
         * The showAD value is stored under the NO_SHOW_AD key, which handleIntent reads back with
         * a default of true. The push message goes under the same key the pushMessage getter
         * reads.
         */
        fun start(context: Context, noNeed2JumpHome: Boolean, pushMessage: PushMessage? = null, showAD: Boolean = true) {
            val intent = Intent(context, AppLockActivity::class.java)
            intent.putExtra(NO_NEED_JUMP_PARAM, noNeed2JumpHome)
            intent.putExtra(NO_SHOW_AD, showAD)
            pushMessage?.let { intent.putExtra("push_handler.push_arg", pushMessage) }
            context.startActivity(intent)
        }
    }

    private var adContainer: ViewGroup by Delegates.notNull()
    private var calcFragmentView: ViewGroup by Delegates.notNull()
    private var noNeedJumpHome = false
    private var bubble: Bubble? = null

    /**
     * passwordReady and adReady are only read or written inside synchronized(this), so the ad
     * callbacks and the password path agree on which one arrives second.
     */
    private var passwordReady = false
    private var adReady = false
    /**
     * Starts false, so jumpHome goes straight on unless handleIntent turns it on.
     */
    private var showAD = false
    private var appPassWord: String? = null
    private var checkTip = true

    private val pushMessage: PushMessage?
        get() = intent.getParcelableExtra<PushMessage>("push_handler.push_arg")

    /**
     * A match needs exactly four characters and a stored password, so a null appPassWord never
     * matches. With "1234" stored, "1234" passes while "12345" fails on length alone.
     */
    private fun isPasswordEqual(passwordInput: String): Boolean {
        if (passwordInput.length == 4 && appPassWord == passwordInput) {
            return true
        }
        return false
    }

    private var clearAppPasswordViewModel: ClearAppPasswordViewModel by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_lock)

        val intent = intent
        handleIntent(intent)

        appPassWord = SharedPrefUtils.getStringData(this, "setting_password")
        calcFragmentView = findViewById(R.id.calcFragment)
        adContainer = findViewById(R.id.fl_ad_container)
        val appIcon = SharedPrefUtils.getStringDataWithDefaultValue(
            App.appContext,
            "app_icon_key",
            "app_icon_default"
        )
        // The Xiaomi code field is used only when the channel is Xiaomi and the icon setting still
        // holds its default value; every other case gets the calculator.
        supportFragmentManager.beginTransaction().replace(
            R.id.calcFragment,
            (if (ChannelHelper.isXiaomi() && "app_icon_default" == appIcon) {
                getXiaoMiFragment()
            } else {
                calcFragment()
            })
        ).commit()

        // The factory builds the model by reflection, so ClearAppPasswordViewModel must keep a
        // public no-argument constructor.
        clearAppPasswordViewModel =
                ViewModelProvider(this, object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return modelClass.newInstance()
                    }
                }).get(ClearAppPasswordViewModel::class.java)

        clearAppPasswordViewModel.lockStateModel.observe(this, Observer {
            // The !! throws if the LiveData ever carries null.
            if (it!!) {
                clearAppPasswordViewModel.updateStatus()
            }
        })

        // When this emits true the keyboard is hidden first, then the stored password is cleared
        // and the screen moves on; any failure while hiding the keyboard is swallowed so the reset
        // still completes.
        clearAppPasswordViewModel.updateLockStateModel.observe(this, Observer {
            if (it!!) {
                try {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    val v = window.peekDecorView()
                    if (null != v) {
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                } catch (ignore: Throwable) {

                }
                SharedPrefUtils.clearKey(this, "setting_password")
                jumpHome()
                ToastUtil.message("密码清除成功")
            }
        })
    }

    /**
     * handleIntent sets noNeedJumpHome from the extra, but it is then forced back to false, so a
     * redelivered intent always leads on to the next screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
            noNeedJumpHome = false
        }
    }

    private fun handleIntent(intent: Intent) {
        noNeedJumpHome = intent.getBooleanExtra(NO_NEED_JUMP_PARAM, false)
        val noShowAD = intent.getBooleanExtra(NO_SHOW_AD, true)
        this.showAD = noShowAD

        Log.d("AdSplashHelper", "need show ad $showAD ,start load splash ad")
        // The extra is only the caller's wish; the ad is also dropped for VIP users, for channels
        // where ads are disabled and when the splash slot is disabled. Loading starts here, before
        // any password is typed, so the ad can be ready by the time it is needed.
        this.showAD = noShowAD && !VipUsers.isVipUser(UserManager.instance.guestId) && ADHelper.enableAdForChannel()
                && ADHelper.adSlotEnable("102803124", "ad_slot_tag_splash")
        if (showAD) {
            loadSplashAd()
        }
    }


    private fun calcFragment(): Fragment {
        val calcFragment = CalcFragment.newInstance()
        // The checks run in order, so the real password wins even if it were one of the special
        // codes, and any other text does nothing.
        calcFragment.setCalcResultChangeListener { text ->
            if (isPasswordEqual(text!!)) {
                jumpHome()
            } else if (RESET_PASSWORD == text) {
                clearAppPasswordViewModel.getStatus()
            } else if (COPY_USERID == text) {
                ClipboardUtil.copy("userid:" + UserManager.instance.guestId)
                ToastUtil.message("userid复制成功，请联系客服：support_example")
            }
        }
        return calcFragment
    }

    private fun getXiaoMiFragment(): Fragment {
        val fragment = XiaoMiLockFrag()
        // Empty text is ignored, and shorter input waits silently. Only a full four-character
        // entry that fails the match shows the error, clears the field and calls getStatus.
        fragment.listener = InputCodeView.TextChangeListener { text ->
            if (!TextUtils.isEmpty(text)) {
                if (isPasswordEqual(text!!)) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    val v = window.peekDecorView()
                    if (null != v) {
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                    jumpHome()
                } else if (text.length == 4) {
                    ToastUtil.message("密码错误，请重新输入")
                    fragment.clearInputTxt()
                    clearAppPasswordViewModel.getStatus()
                }
            }
        }
        return fragment
    }

    /**
     * With an ad pending, the keypad is hidden and the ad container shown, and the tip bubble is
     * dismissed so it does not sit over the ad. Setting passwordReady and then calling
     * showSplashAD shows the ad now if it has loaded, or leaves onSplashLoadSuccess to show it
     * later.
     */
    private fun jumpHome() {
        if (showAD) {
            adContainer.visibility = View.VISIBLE
            calcFragmentView.visibility = View.GONE

            bubble?.let {
                val popupWindow = it.popupWindow
                if (popupWindow != null && popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }

            synchronized(this@AppLockActivity) {
                passwordReady = true
            }
            showSplashAD()
        } else {
            onShowNextActivity()
        }
    }

    /**
     * After the default handling, the home screen is launched, so backing out leaves the app in
     * the background rather than returning to an earlier screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    /**
     * The activity always finishes here, so the lock screen is never left on the back stack. Base
     * mode, or a device that cannot open pro mode, goes to HomeAct; otherwise the profile-owner
     * guide opens, marked as coming from the splash.
     */
    private fun onShowNextActivity() {
        if (!noNeedJumpHome) {
            if (WorkModeUtil.isBaseMode(this) || !WorkModeUtil.canOpenProMode()) {
                HomeAct.start(this, pushMessage = pushMessage)
            } else {
                OpenProfileOwnerGuideActivity.start(this, fromSplash = true, push = pushMessage)
            }
            OneKeyGlobalFloatWindow.showAppFloat(this)
        }

        finish()
    }

    override fun getSplashViewContainer(): ViewGroup {
        return adContainer
    }

    override fun onSplashAdClose() {
        onShowNextActivity()
    }


    /**
     * If the password was already entered, this is the second flag set, and the call below shows
     * the ad at once.
     */
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        super.onSplashLoadSuccess(ad)
        synchronized(this@AppLockActivity) {
            adReady = true
        }
        showSplashAD()
    }

    /**
     * The whole update runs under the lock so jumpHome cannot slip between setting showAD to false
     * and testing passwordReady.
     */
    override fun onSplashLoadFail(error: CSJAdError?) {
        synchronized(this@AppLockActivity) {
            adReady = true
            // With no ad to show, a password typed later opens the space at once.
            showAD = false
            if (passwordReady) {
                onShowNextActivity()
            }
        }
    }

    /**
     * Called from both sides of the rendezvous; whichever caller arrives first does nothing.
     */
    override fun showSplashAD() {
        synchronized(this@AppLockActivity) {
            if (adReady && passwordReady) {
                super.showSplashAD()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // checkTip makes the tip check run once per activity instance, on the first focus change,
        // once the window can anchor a popup.
        if (checkTip) {
            checkAndShowSecretTip()
            checkTip = false
        }
    }

    private fun checkAndShowSecretTip() {
        val count = SharedPrefUtils.getIntData(this, SHOW_SECRET_TIP_COUNT)
        // The counter persists across launches: at 0 or 1 the tip is shown and the counter saved
        // as 1 or 2, and from 2 onward it is skipped.
        if (count < 2) {
            val inflate = LayoutInflater.from(this).inflate(R.layout.calculator_tip, null)
            inflate.findViewById<TextView>(R.id.tv_title).text = "为严格保护数据隐私，忘记密码无法找回"
            val builder = Bubble.Builder(this, inflate)
            builder.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    MetricsUtil.dp(52f)
            )
            // The bubble is non-focusable and ignores outside touches, so the keypad keeps
            // receiving input while the tip stays until its close button or jumpHome dismisses it.
            builder.dismissOnOutsideTouch = false
            builder.focusable = false
            bubble = Bubble(builder)
            ViewUtil.singleClickListener(inflate.findViewById<View>(R.id.img_close)) {
                bubble?.let {
                    val popupWindow = it.popupWindow
                    if (popupWindow != null && popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                }
            }
            BubbleManager.Holder.instance.show(bubble!!, false)
            SharedPrefUtils.saveData(this, SHOW_SECRET_TIP_COUNT, count + 1)
        }
    }

    override fun onAdCallback() {
    }

}
