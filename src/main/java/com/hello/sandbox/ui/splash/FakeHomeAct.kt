/*
 * Shows a decoy home view whose one tile leads to the private space. privacyShowing gates the
 * tile, so a burst of taps starts a single request. doPrivacyAction is open for other flows, and
 * setPrivacyShowing is public so such a flow can clear the flag when its request ends.
 */
package com.hello.sandbox.ui.splash

import android.os.Bundle
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.view.FakeHomeView

/**
 * The decoy home screen ([FakeHomeView]), which holds no private apps; its add tile asks for the
 * private space through [doPrivacyAction], at most once while that request is showing.
 */
open class FakeHomeAct : BaseAct() {
    /**
     * True from the first tap until something clears it. While it is true, further taps do
     * nothing.
     */
    private var privacyShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val home = FakeHomeView(this)
        setContentView(home)
        home.binding.ilFakeHomeItem.root.setOnClickListener {
            // The flag is set before the action runs, so a second tap during a slow start is
            // ignored.
            if (!privacyShowing) {
                setPrivacyShowing(true)
                doPrivacyAction()
            }
        }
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
