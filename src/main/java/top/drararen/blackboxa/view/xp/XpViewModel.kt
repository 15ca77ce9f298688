/*
 * Lets a screen manage the sandbox's modules through two LiveData streams. getInstalledModule
 * turns the sandbox core's installed module list into InstalledModuleInfo rows and posts them to
 * modulesLiveData. installModule and unInstallModule call the sandbox and post a localized result
 * message to resultLiveData. Each call runs in viewModelScope, so its work is cancelled when the
 * view model is cleared.
 */
package top.drararen.blackboxa.view.xp

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bean.InstalledModuleInfo
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.entity.pm.InstallResult
import kotlinx.coroutines.launch
import repository.XpRepository
import top.drararen.blackboxa.view.base.BaseViewModel
import util.ResourceStrings

class XpViewModel(private val repo: XpRepository) : BaseViewModel() {
    val modulesLiveData = MutableLiveData<List<InstalledModuleInfo>>()

    val resultLiveData = MutableLiveData<String>()

    fun getInstalledModule() {
        viewModelScope.launch {
            // Each module's icon is loaded through the sandbox package manager during the mapping,
            // and an empty module list posts an empty list.
            SandBoxCore.get().installedXPModules.map {
                InstalledModuleInfo(it.name, it.desc, it.packageName, it.packageInfo.versionName, it.enable, it.application.loadIcon(SandBoxCore.getPackageManager()))
            }.apply {
                modulesLiveData.postValue(this)
            }
        }
    }

    fun installModule(source: String) {
        viewModelScope.launch {
            val ret: InstallResult =
                if (URLUtil.isValidUrl(source)) SandBoxCore.get().installXPModule(Uri.parse(source)) else SandBoxCore.get()
                    .installXPModule(source)
            // On failure, the message carried by InstallResult is formatted into the install_fail
            // string.
            if (ret.success) resultLiveData.postValue(
                ResourceStrings.getString(R.string.install_success)
            ) else resultLiveData.postValue(
                ResourceStrings.getString(R.string.install_fail, ret.msg)
            )
        }
    }

    fun unInstallModule(packageName: String) {
        viewModelScope.launch {
            // remove_success is posted once uninstallXPModule returns, and its outcome is not
            // checked.
            SandBoxCore.get().uninstallXPModule(packageName)
            resultLiveData.postValue(ResourceStrings.getString(R.string.remove_success))
        }
    }
}
