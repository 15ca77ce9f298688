package com.hello.sandbox.ui.splash

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.HomeAct

/**
 * A plain home that holds no private apps; the add button asks for the private space through
 * [doPrivacyAction], at most once while that request is showing.
 */
open class FakeHomeAct : BaseAct() {
    private var privacyShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        root.addView(TextView(this).apply { text = getString(R.string.app_name) })
        root.addView(Button(this).apply {
            text = "添加应用"
            setOnClickListener {
                if (!privacyShowing) {
                    setPrivacyShowing(true)
                    doPrivacyAction()
                }
            }
        })
        setContentView(root)
    }

    fun setPrivacyShowing(showing: Boolean) {
        privacyShowing = showing
    }

    /** Opens the private space: in basic mode, the main screen. */
    open fun doPrivacyAction() {
        HomeAct.start(this)
        finish()
    }
}
