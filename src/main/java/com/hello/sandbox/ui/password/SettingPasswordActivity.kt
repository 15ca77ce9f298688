package com.hello.sandbox.ui.password

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.Au
import com.hello.sandbox.common.ui.Toast
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.util.SharedPrefUtils

/**
 * Sets the app lock's 4-digit password (preference "setting_password", which the lock screen
 * checks): typed once, then again to confirm.
 */
class SettingPasswordActivity : BaseAct() {
    private var first: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_password)
        val hint = findViewById<TextView>(R.id.password_hint)
        val input = findViewById<EditText>(R.id.password_input)
        ViewUtil.singleClickListener(findViewById(R.id.password_next)) {
            val typed = input.text.toString()
            when {
                typed.length != 4 || !typed.all { it.isDigit() } -> Toast.message("请输入4位数字密码")
                first == null -> {
                    first = typed
                    input.setText("")
                    hint.text = "请再次输入密码"
                }
                first != typed -> {
                    first = null
                    input.setText("")
                    hint.text = "两次输入不一致，请重新设置"
                }
                else -> {
                    SharedPrefUtils.saveData(this, "setting_password", typed)
                    finish()
                    Au.postDelayed(this, PasswordRunnable.passwordInstance, 300)
                }
            }
        }
    }

    companion object {
        /** Runs after the screen closes with a new password: tells the user the lock is on. */
        @JvmStatic
        fun runDelayedTask() = Toast.message("应用锁已开启，下次打开需输入密码")
    }
}
