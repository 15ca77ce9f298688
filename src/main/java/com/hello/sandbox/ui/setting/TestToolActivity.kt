/*
 * Puts the settings fragment into the activity's whole content area.
 */
package com.hello.sandbox.ui.setting

import android.os.Bundle
import com.hello.sandbox.ui.base.BaseAct

/** The settings screen: hosts [TestToolFragment]. */
class TestToolActivity : BaseAct() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, and replacing it again
        // would drop the restored one and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, TestToolFragment()).commit()
        }
    }
}
