/*
 * Shows a settings screen built from the test_tools preference resource, whose switches are loaded
 * from LocalAppConfig and EnvUtil rather than from their own stored values. Each switch change is
 * saved locally, then passed on through notifyConfigChange, which launches
 * ProfileOwnerEmptyActivity with the key and value as extras. The auto-hide and one-key-hide
 * switches are kept opposite to each other, and the one-key switch also shows or hides a global
 * floating window. onResume checks the overlay permission again each time, enabling those two
 * switches and retitling the pro-mode category. The three lateinit fields are assigned in
 * onCreatePreferences, and onResume relies on that having run first.
 */
package com.hello.sandbox.ui.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import app.ui.CallbackAdapter
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.home.DrawOverlaysPopup
import com.hello.sandbox.ui.password.SettingPasswordActivity
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.EnvUtil
import com.hello.sandbox.util.LocalAppConfig

class TestToolFragment : PreferenceFragmentCompat() {
    private lateinit var proModeFunction: PreferenceCategory

    private lateinit var autoHideApp: SwitchPreferenceCompat

    private lateinit var oneKeyHideApp: SwitchPreferenceCompat

    /**
     * Hands an action string and the activity class to Util.startActivity, with a block that adds
     * the extras. runCatching drops any exception, including requireContext failing on a detached
     * fragment, so the value already saved locally stays even if the notification never goes out.
     */
    private fun notifyConfigChange(key: String, value: Boolean) {
        runCatching {
            Util.startActivity(
                requireContext(),
                "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                ProfileOwnerEmptyActivity::class.java
            ) { intent ->
                intent.putExtra("key_action_custom", 21)
                intent.putExtra("key_config_switch_key", key)
                intent.putExtra("key_config_switch_value", value)
            }
        }
    }

    /**
     * true shows the floating window attached to the host activity; false hides it.
     */
    private fun switchOneKeyGlobalFloat(value: Boolean) {
        if (value) {
            OneKeyGlobalFloatWindow.showAppFloat(requireActivity())
        } else {
            OneKeyGlobalFloatWindow.hideFloat()
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.test_tools, rootKey)

        // Each !! needs its key to exist in the inflated resource; a missing key throws here while
        // the screen is being created.
        val envPf = findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_NETWORK_ENV)!!
        val adSwitch = findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_AD_SWITCH)!!
        val adSwitchUpdate =
            findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_AD_SWITCH_UPDATE)!!
        val screenShot = findPreference<SwitchPreferenceCompat>(LocalConfigKey.CONFIG_KEY_SCREEN_SHOT)!!
        autoHideApp = findPreference(LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP)!!
        oneKeyHideApp = findPreference(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP)!!

        // setChecked overwrites whatever state the preference persisted itself, so the switches
        // always start from the stored config.
        envPf.setChecked(EnvUtil.env)

        screenShot.setChecked(LocalAppConfig.canScreenShot(requireContext()))

        autoHideApp.setChecked(LocalAppConfig.canAutoHideApp(requireContext()))

        oneKeyHideApp.setChecked(LocalAppConfig.canOneKeyHideApp(requireContext()))

        adSwitch.setChecked(LocalAppConfig.canShowAD(requireContext()))

        adSwitchUpdate.setChecked(LocalAppConfig.canShowADUpdate(requireContext()))

        // Returning true lets the switch take the new value. The value is applied before the
        // change is broadcast.
        envPf.setOnPreferenceChangeListener { _, newValue ->
            val value = newValue as Boolean
            EnvUtil.switchEnv(value)
            notifyConfigChange(LocalConfigKey.CONFIG_KEY_NETWORK_ENV, value)
            true
        }

        screenShot.setOnPreferenceChangeListener { _, newValue ->
            val value = newValue as Boolean
            LocalAppConfig.saveScreenShotState(requireContext(), value)
            notifyConfigChange(LocalConfigKey.CONFIG_KEY_SCREEN_SHOT, value)
            true
        }

        adSwitch.setOnPreferenceChangeListener { _, newValue ->
            val value = newValue as Boolean
            LocalAppConfig.saveAdSwitch(requireContext(), value)
            notifyConfigChange(LocalConfigKey.CONFIG_KEY_AD_SWITCH, value)
            true
        }

        adSwitchUpdate.onPreferenceChangeListener = CallbackAdapter(this, 0)

        // Sets oneKeyHideApp to the opposite value, saves it and notifies for both. For example,
        // turning this on gives value=true, so oneKeyHideApp becomes false and the float is
        // hidden. setChecked does not call the other switch's listener, so the two listeners never
        // trigger each other.
        autoHideApp.setOnPreferenceChangeListener { _, newValue ->
            val value = newValue as Boolean
            LocalAppConfig.saveAutoHideAppState(requireContext(), value)
            notifyConfigChange(LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP, value)
            oneKeyHideApp.setChecked(!value)
            LocalAppConfig.saveOneKeyHideAppState(requireContext(), !value)
            notifyConfigChange(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP, !value)
            switchOneKeyGlobalFloat(!value)
            true
        }

        // This mirrors the autoHideApp listener. Turning it on turns auto-hide off and shows the
        // float.
        oneKeyHideApp.setOnPreferenceChangeListener { _, newValue ->
            val value = newValue as Boolean
            LocalAppConfig.saveOneKeyHideAppState(requireContext(), newValue)
            notifyConfigChange(LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP, value)
            autoHideApp.setChecked(!value)
            LocalAppConfig.saveAutoHideAppState(requireContext(), !value)
            notifyConfigChange(LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP, !value)
            switchOneKeyGlobalFloat(value)
            true
        }

        //env 环境默认隐藏
        envPf.setVisible(false)
        // Hidden switches keep their listeners and initial state, so showing them again needs no
        // other change.
        adSwitch.setVisible(false)
        adSwitchUpdate.setVisible(false)

        proModeFunction = findPreference("pro_mode_function")!!

        // When overlay permission is missing, the first popup callback opens the system
        // overlay-permission screen for this package and the second does nothing. Returning true
        // marks the click as handled; false lets default click handling proceed.
        proModeFunction.setOnPreferenceClickListener {
            if (!Settings.canDrawOverlays(requireContext())) {
                val view = requireActivity()
                DrawOverlaysPopup.show(view, {

                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                        data = Uri.parse("package:${requireActivity().packageName}")
                    }
                    requireActivity().startActivity(intent)
                }, {})
                true
            } else {
                false
            }
        }

        // These two entries are wired and made visible only when the channel check passes;
        // otherwise they keep the visibility set in the resource.
        if (ChannelHelper.isXiaomi()) {
            val setSecretPf = findPreference<Preference>("xiao_mi_set_secret")!!
            val changeIconPf = findPreference<Preference>("xiao_mi_change_icon")!!

            setSecretPf.setOnPreferenceClickListener {
                val intent = Intent(requireContext(), SettingPasswordActivity::class.java)
                startActivity(intent)
                true
            }

            changeIconPf.setOnPreferenceClickListener {
                val intent = Intent(it.context, ChangeAppIconActivity::class.java)
                startActivity(intent)
                true
            }

            setSecretPf.setVisible(true)
            changeIconPf.setVisible(true)
        }
    }

    /**
     * Runs again after the user comes back from the permission screen, so a permission just
     * granted enables the switches without rebuilding the screen.
     */
    override fun onResume() {
        super.onResume()
        val visible = Settings.canDrawOverlays(requireContext())
        autoHideApp.setEnabled(visible)
        oneKeyHideApp.setEnabled(visible)
        if (visible) {
            proModeFunction.setSummary("悬浮窗权限已开启，高级功能可正常使用")
            proModeFunction.setTitle("高级功能(未上线的内测功能)")
        } else {
            proModeFunction.setSummary("开启悬浮窗权限方可使用高级功能")
            proModeFunction.setTitle("高级功能(点击此处开启悬浮窗权限)")
        }
    }

    /**
     * newValue must be a Boolean, because the cast throws otherwise. The method always returns
     * true, so the switch keeps the new value.
     */
    companion object {
        /** The "ad switch update" switch: saved as the user sets it. */
        @JvmStatic
        fun onAdSwitchUpdateChange(fragment: TestToolFragment, preference: Preference, newValue: Any?): Boolean {
            LocalAppConfig.saveAdSwitchUpdate(fragment.requireContext(), newValue as Boolean)
            return true
        }
    }
}
