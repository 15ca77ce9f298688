/*
 * Reuses FakeHomeAct but sends its privacy action to the profile-owner guide with isProContinue
 * set, then clears the privacy-showing flag 500 ms later.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.Context
import android.content.Intent

import com.hello.sandbox.common.Au
import com.hello.sandbox.ui.splash.FakeHomeAct

class ProfileOwnerFakeHomeAct : FakeHomeAct() {

    override fun doPrivacyAction() {
        OpenProfileOwnerGuideActivity.start(this, isProContinue = true)
        Au.postDelayed(this, {
            setPrivacyShowing(false)
        }, 500)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileOwnerFakeHomeAct::class.java))
        }
    }
}
