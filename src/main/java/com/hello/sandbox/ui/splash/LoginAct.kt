/*
 * Builds a bare screen in code, the app name above one button, that opens the main screen in a
 * cleared task and closes itself. start launches it from any context.
 */
package com.hello.sandbox.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.HomeAct

/** Shown after logging out: the user starts again as a new guest of the space. */
class LoginAct : BaseAct() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is made in code: a vertical column with its children centred.
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        root.addView(TextView(this).apply { text = getString(R.string.app_name) })
        root.addView(Button(this).apply {
            text = "开始使用"
            setOnClickListener {
                // HomeAct.start is asked for a cleared task, and this screen finishes, so Back
                // does not lead back here.
                HomeAct.start(this@LoginAct, clearTask = true)
                finish()
            }
        })
        setContentView(root)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // NEW_TASK lets a non-activity context, such as the application, start it.
            context.startActivity(Intent(context, LoginAct::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
