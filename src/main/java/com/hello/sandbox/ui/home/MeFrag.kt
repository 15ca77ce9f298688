package com.hello.sandbox.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hello.sandbox.Constant
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.base.BaseFragment
import com.hello.sandbox.ui.screen.ScreenOrientationActivity
import com.hello.sandbox.ui.setting.TestToolActivity
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.showPopup
import top.drararen.blackboxa.databinding.FragmentMeBinding
import top.drararen.blackboxa.view.apps.AppsViewModel

/** The "me" tab: help, screen rotation, settings, the app's version, and logging out. */
open class MeFrag : BaseFragment() {
    lateinit var binding: FragmentMeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // File sharing is a setting of pro mode; the basic space has none.
        binding.rlFileShareSetting.visibility = View.GONE
        initClickListener()
        initAppInfos()
    }

    open fun initClickListener() {
        ViewUtil.singleClickListener(binding.llHelp) {
            WebviewAct.start(requireContext(), Constant.URL_APP_QUESTION, "常见问题")
        }
        ViewUtil.singleClickListener(binding.rlRotateScreen) {
            startActivity(Intent(requireContext(), ScreenOrientationActivity::class.java))
        }
        ViewUtil.singleClickListener(binding.rlSetting) {
            startActivity(Intent(requireContext(), TestToolActivity::class.java))
        }
        ViewUtil.singleClickListener(binding.llLogout) {
            BasePopup(
                requireContext(), "退出登录", "退出后将清空隐私空间中的应用，确定退出吗？",
                { unInstallAllAndLogout() }, null, "退出", "取消"
            ).showPopup(fragmentOwner.hostActivity())
        }
    }

    /** Removes every app from the space, then logs the user out. */
    open fun unInstallAllAndLogout() {
        val model = ViewModelProvider(fragmentOwner.hostActivity())[AppsViewModel::class.java]
        model.cleanResultLiveData.observe(viewLifecycleOwner) {
            model.loadApps(0)
            UserManager.getInstance().logout()
        }
        model.cleanApps(model.appsLiveData.value)
    }

    /** Shows this app's version. */
    open fun initAppInfos() {
        binding.tvVersion.text = "版本 " + PackageUtil.getVersionName(requireContext())
    }

    companion object {
        @JvmStatic
        fun getInstance(): Fragment = MeFrag()
    }
}
