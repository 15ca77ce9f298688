/*
 * Makes the "me" screen send several of its rows to BaseSpaceEmptyActivity instead of handling
 * them in place. Every launch goes through Util.startActivity with the host activity, the shared
 * action string and an int extra that picks the screen to show. The parent's click setup runs
 * first, and the rows wired here come after it. The rotate-screen row is wired only off the Xiaomi
 * channel. The uninstall-and-logout action is sent to the same activity, and the app-info hook is
 * left with an empty body.
 */
package com.hello.sandbox.profile.owner.ui.frag

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.home.MeFrag
import com.hello.sandbox.util.ChannelHelper

/**
 * Each entry below opens BaseSpaceEmptyActivity through the same action string. Only the
 * "key_action_custom" value tells them apart: 11 help, 12 file sharing, 13 screen rotation, 14
 * uninstall and logout, 22 settings.
 */
class ProfileOwnerMeFrag : MeFrag() {

    /**
     * super runs first so the parent's listeners exist before the rows below are wired, and any
     * listener set later on the same view comes after the parent's.
     */
    override fun initClickListener() {
        super.initClickListener()
        ViewUtil.singleClickListener(binding.llHelp) {
            Util.startActivity(
                fragmentOwner.hostActivity(),
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) { intent: Intent ->
                intent.putExtra(
                    "key_action_custom",
                    11
                )
            }
        }
        // The file-sharing row is made visible before it is wired. Unlike the other rows, it uses
        // a plain setOnClickListener, which replaces any listener already on that view.
        binding.rlFileShareSetting.visibility = View.VISIBLE
        binding.rlFileShareSetting.setOnClickListener {
            Util.startActivity(
                fragmentOwner.hostActivity(),
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java
            ) { intent: Intent ->
                intent.putExtra(
                    "key_action_custom",
                    12
                )
            }
        }
        ViewUtil.singleClickListener(binding.rlSetting) {
            Util.startActivity(fragmentOwner.hostActivity(), "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY", BaseSpaceEmptyActivity::class.java) {
                it.putExtra("key_action_custom", 22)
            }
        }
        // On the Xiaomi channel no listener is attached here, so the rotate row keeps whatever the
        // parent set for it.
        if(!ChannelHelper.isXiaomi()) {
            ViewUtil.singleClickListener(binding.rlRotateScreen) {
                Util.startActivity(
                    fragmentOwner.hostActivity(),
                    "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                    BaseSpaceEmptyActivity::class.java
                ) { intent: Intent ->
                    intent.putExtra(
                        "key_action_custom",
                        13
                    )
                }
            }
        }
    }

    /**
     * The parent's uninstall-and-logout step is replaced by a launch with value 14, so the work
     * happens in the opened activity rather than in this fragment.
     */
    override fun unInstallAllAndLogout() {
        Util.startActivity(
            fragmentOwner.hostActivity(),
            "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
            BaseSpaceEmptyActivity::class.java
        ) { intent: Intent ->
            intent.putExtra(
                "key_action_custom",
                14
            )
        }
    }

    /**
     * Has an empty body, so nothing is loaded when the parent calls this hook.
     */
    override fun initAppInfos() {
    }

    companion object {

        @JvmStatic
        fun getInstance(): Fragment {
            return ProfileOwnerMeFrag()
        }
    }
}
