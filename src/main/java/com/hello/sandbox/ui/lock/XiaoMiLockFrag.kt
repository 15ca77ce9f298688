/*
 * Shows a code-entry screen for the lock password, with a support hint whose long press copies the
 * guest user id to the clipboard. Typed input goes to listener, which must be set before the view
 * is created because onViewCreated passes it to the input view only once.
 */
package com.hello.sandbox.ui.lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ClipboardUtil
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.user.UserManager
import top.drararen.blackboxa.databinding.ActivitySettingPasswordFragBinding
import com.hello.sandbox.view.InputCodeView

class XiaoMiLockFrag() : Fragment() {

    /**
     * Assign before onViewCreated; a later assignment is not forwarded to the input view.
     */
    var listener: InputCodeView.TextChangeListener? =null

    /**
     * Inflated lazily with the fragment's own layoutInflater, and the same root is returned each
     * time onCreateView runs.
     */
    private val viewBinding by lazy {
        ActivitySettingPasswordFragBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.root.setPadding(0, MetricsUtil.dp(65f), 0, 0)
        viewBinding.root.setBackgroundResource(
            R.color.app_theme_color
        )
        viewBinding.tipText.text = "忘记密码,请联系微信客服:example_support"
        viewBinding.tipText.setOnLongClickListener {
            ClipboardUtil.copy("userid:" + UserManager.instance.guestId)
            ToastUtil.message("userid复制成功，请联系客服：example_support")
            true
        }
        viewBinding.inputCode.setTextChangeListener(listener)
        // The 500 ms delay defers the focus request until after the view has been laid out.
        viewBinding.inputCode.postDelayed({ viewBinding.inputCode.requestInputFocus() }, 500)

    }

    /**
     * Empties the entered code, for example after a wrong password; this inflates the binding if
     * no view exists yet.
     */
    fun clearInputTxt() {
        viewBinding.inputCode.setText("")
    }
}
