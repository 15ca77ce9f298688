/*
 * Settings screen with a single button that toggles screen flipping. It reads the stored switch
 * state once, then each click flips a local flag and relabels the button. It then calls the shared
 * helper's open or close, shows a toast, records an analytics event and saves the new state. Last,
 * it starts a profile-side empty activity that carries the new value.
 */
package com.hello.sandbox.ui.screen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.ui.Toast
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import org.json.JSONObject
import top.drararen.blackboxa.databinding.ActivityScreenOrientationBinding

class ScreenOrientationActivity : AppCompatActivity() {
    private val viewBinding by lazy { ActivityScreenOrientationBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.vwTopBar.setLeftIconOnClick() { finish() }
        // Local copy of the stored state that the click handler changes, so the button label
        // always names the action the next click will take.
        var isSwitchOpen = ScreenOrientationHelper.isSwitchOpen(this)
        if (isSwitchOpen) {
            viewBinding.btnOpenIcon.setText(getString(R.string.screen_close))
        } else {
            viewBinding.btnOpenIcon.setText(getString(R.string.screen_open))
        }
        ViewUtil.singleClickListener(viewBinding.btnOpenIcon) {
            if (isSwitchOpen) {
                isSwitchOpen = false
                viewBinding.btnOpenIcon.setText(getString(R.string.screen_open))
                ScreenOrientationHelper.getInstance().close()
                Toast.message(getString(R.string.screen_close_message))
                SensorsAnalyticsSdkHelper.getInstance().trackMC("screenOver_suc", JSONObject().put("screen_over_status", "close"))
            } else {
                viewBinding.btnOpenIcon.setText(getString(R.string.screen_close))
                isSwitchOpen = true
                ScreenOrientationHelper.getInstance().open()
                Toast.message(getString(R.string.screen_open_message))
                SensorsAnalyticsSdkHelper.getInstance().trackMC("screenOver_suc", JSONObject().put("screen_over_status", "open"))
            }
            // Saved after open or close, so the next visit to this screen reads the new value at
            // startup.
            ScreenOrientationHelper.updateSwitch(this, isSwitchOpen)

            // A failed launch is only printed, so the local flag and the saved switch stay changed
            // even if the profile side never receives the new value.
            runCatching {
                Util.startActivity(this@ScreenOrientationActivity, "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", ProfileOwnerEmptyActivity::class.java) { intent ->
                    intent.putExtra("key_action_custom", 23)
                    //开启 或者关闭屏幕翻转的开关
                    intent.putExtra("key_flip_switch_open_value", isSwitchOpen)
                }
                return@runCatching
            }.exceptionOrNull()?.printStackTrace()

        }
    }

}
