/*
 * Runs the home screen of the profile-owner work-mode variant by overriding HomeAct hooks,
 * supplying its own home and me fragments, tab styling and title bar. Each incoming intent first
 * tries to enable the profile, then goes through the base handling and analytics. Switching to
 * basic mode, from the tool-kit tab or the switch dialog, launches BaseSpaceEmptyActivity with a
 * tab index, records the switch and finishes this activity. Creation and destruction keep
 * ActivityStack and the shared activityLive flag in step.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.profile.owner.ui.frag.ProfileOwnerHomeFrag
import com.hello.sandbox.profile.owner.ui.frag.ProfileOwnerMeFrag
import com.hello.sandbox.profile.owner.utils.ActivityStack
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.guide.SwitchModeGuideHelper
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.screen.ScreenOrientationHelper

import org.json.JSONObject

class ProfileMainActivity : HomeAct() {

    override fun changeToToolKit() {
        // Tab 1 here, versus 0 from the no-argument openBasicMode, picks which tab the basic-mode
        // home opens on.
        openBasicMode(1)
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_button_secret_file_mv")
    }

    override fun handleIntent(input: Intent) {
        // failures while enabling the profile are ignored
        runCatching {
            // Reads the activity's current intent rather than the input parameter, so the profile
            // is enabled from whatever getIntent returns at this point.
            val mIntent = getIntent()
            Util.enableProfile(this, mIntent)
        }

        // The base handling runs even when enabling the profile threw.
        super.handleIntent(input)

        // A missing extra defaults to false, so the event is tracked only when a caller set it.
        if (input.getBooleanExtra("client_switch_pro_mode", false)) {
            SensorsAnalyticsSdkHelper.getInstance()
                .trackMC("e_client_switch_work_mode_success")
        }
        if (ScreenOrientationHelper.isSwitchOpen(this)){
            ScreenOrientationHelper.getInstance().open()
        }
    }

    override fun jumpSelectApkList(from: String) {
        Util.startActivity(
            this,
            "com.hello.sandbox.profile.owner.APP_LIST",
            AppListActivity::class.java,
            {
                // These extras mark the app list as opened from the profile owner in work mode,
                // and pass the caller's from tag through.
                it.putExtra("needFilterAbi", false)
                it.putExtra("addAppMidFrom", from)
                it.putExtra("start_from_profile_owner", true)
                it.putExtra("mode_type", "work_mode")
                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                // The package list is read at launch time and handed over as a string array list
                // extra.
                it.putStringArrayListExtra(
                    "key_sys_installed_packages",
                    ProfileAppManager.getInstalledPackages()
                )
            }
        )
    }

    /**
     * Home tab selected: only its icon uses the selected variant, and the header, title bar and
     * status bar take the pro gradient and color.
     */
    override fun updateHomeBackground() {

        binding.ivTabHome.setImageResource(R.drawable.bottom_tab_home_selected)
        binding.ivTabMe.setImageResource(R.drawable.bottom_tab_me_unselected)
        binding.ivTabToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_unselected)

        binding.homeHeader.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_home_pro_bg_gradient))
        binding.homeTitleBar.setBackgroundColor(resources.getColor(R.color.color_182c29))
        window.statusBarColor = resources.getColor(R.color.color_182c29)

    }

    override fun getHomeFrag(): Fragment {
        return ProfileOwnerHomeFrag.getInstance()
    }

    override fun getMeFrag(): Fragment {
        return ProfileOwnerMeFrag.getInstance()
    }

    /**
     * The pro choice from clickSwitchMode arrives here and leaves the activity unchanged.
     */
    override fun openProMode() {
    }

    override fun openBasicMode() {
        openBasicMode(0)
    }


    /**
     * Mirrors updateHomeBackground for the me tab, with all three areas set to the app theme
     * color.
     */
    override fun updateMeBackGround() {

        binding.ivTabMe.setImageResource(R.drawable.bottom_tab_me_selected)
        binding.ivTabHome.setImageResource(R.drawable.bottom_tab_home_unselected)
        binding.ivTabToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_unselected)

        binding.homeTitleBar.setBackgroundColor(resources.getColor(R.color.app_theme_color))

        binding.homeHeader.setBackgroundColor(resources.getColor(R.color.app_theme_color))
        window.statusBarColor = resources.getColor(R.color.app_theme_color)

    }

    override fun initViewModel() {

    }

    override fun updateHomeTitle() {
        // The app name comes from the com.hello.sandbox resources and the mode title from this
        // module's resources.
        titleViewBinding.titleApp.text = resources.getString(com.hello.sandbox.R.string.app_name)
        titleViewBinding.titleMode.text = resources.getString(R.string.home_pro_mode_title)

        // hide title left
        titleViewBinding.titleLeft.visibility = View.GONE

        initNavigationbar(binding.homeTitleBar, titleViewBinding.root)

        ViewUtil.singleClickListener(titleViewBinding.titleRating) {
            Util.startActivity(
                this,
                "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
                BaseSpaceEmptyActivity::class.java,
                {
                    // Opens BaseSpaceEmptyActivity with action 19, which differs from the 3 used
                    // when switching to basic mode.
                    it.putExtra("key_action_custom", 19)
                }
            )
        }
    }

    companion object {
        /**
         * Shared by all instances: it is set in onCreate after registering and cleared in
         * onDestroy before unregistering.
         */
        var activityLive = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.addActivity(this)
        activityLive = true
    }

    override fun onDestroy() {
        activityLive = false
        ActivityStack.removeActivity(this)
        super.onDestroy()
    }

    override fun clickSwitchMode() {
        SwitchModeGuideHelper.showSwitchBasicModeDlg(this,
            { openBasicMode() },
            { openProMode() },
        )
    }

    /**
     * The tab argument goes into the extra that the launched screen receives as its starting home
     * tab.
     */
    private fun openBasicMode(tab:Int) {
        Util.startActivity(
            this,
            "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",
            BaseSpaceEmptyActivity::class.java,
            {
                it.putExtra("key_action_custom", 3)
                it.putExtra("key_start_base_space_home_act_tab", tab)
                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        )

        // The switch is tracked with mode_name basic_mode only after the launch call returns.
        val obj = JSONObject()
        obj.put("mode_name", "basic_mode")
        SensorsAnalyticsSdkHelper.getInstance()
            .trackMC("e_switch_mode_success", obj)
        // Finishing closes this screen after the launch; onDestroy then clears activityLive and
        // removes it from ActivityStack.
        finish()
    }

}
