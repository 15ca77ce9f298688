/*
 * Checks the password screen's confirm step: a password is stored under setting_password and the
 * screen finishes only after the same valid entry is submitted twice in a row.
 */
package com.hello.sandbox.ui.password

import android.view.View
import android.widget.EditText
import com.hello.miheapp.R
import com.hello.sandbox.util.SharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingPasswordActivityTest {
    private fun SettingPasswordActivity.type(text: String) {
        findViewById<EditText>(R.id.password_input).setText(text)
        // Moves Robolectric's clock on a second between setting the text and pressing next, so
        // consecutive entries never share a time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        findViewById<View>(R.id.password_next).performClick()
    }

    @Test
    fun thePasswordIsSavedOnlyWhenTypedTheSameTwice() {
        val activity = Robolectric.setupActivity(SettingPasswordActivity::class.java)
        activity.type("1234")
        activity.type("4321")
        assertNull("a mismatch saves nothing", SharedPrefUtils.getStringData(activity, "setting_password"))
        assertFalse(activity.isFinishing)
        // 12a4 must be refused rather than taken as a first entry: if it were, the first 5678
        // would be a mismatch, the second a new first entry, and nothing would be saved.
        activity.type("12a4")
        activity.type("5678")
        activity.type("5678")
        assertEquals("5678", SharedPrefUtils.getStringData(activity, "setting_password"))
        assertTrue(activity.isFinishing)
    }
}
