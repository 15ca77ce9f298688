/*
 * Holds the space's app list and the outcomes of app actions as LiveData. Values are filled from
 * BaseViewModel.launchOnUI background work, so each arrives through postValue. install posts its
 * outcome and then reloads the list. uninstallApp and clearPkg only post an outcome, always for
 * user 0, so the list keeps the removed app until loadApps runs again. launchApk and cleanApps
 * report through their own boolean LiveData.
 */
package top.drararen.blackboxa.view.apps

import androidx.lifecycle.MutableLiveData
import apps.AppInfo
import com.hello.miheapp.R
import di.RepositoryHolder
import org.json.JSONObject
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.view.base.BaseViewModel

/**
 * The space's app list and what is done to its apps. Each install, uninstall or clear answers in
 * [installResult] with {result, packageName, add_app_mid_from, add_app_from}; result is the text
 * shown to the user.
 */
class AppsViewModel(private val repository: AppsRepository = RepositoryHolder.appsRepository) : BaseViewModel() {
    val appsLiveData = MutableLiveData<List<AppInfo>?>()
    val installResult = MutableLiveData<JSONObject?>()
    val launchLiveData = MutableLiveData<Boolean?>()
    val cleanResultLiveData = MutableLiveData<Boolean>()

    fun loadApps(userId: Int) {
        launchOnUI { appsLiveData.postValue(repository.getApps(userId)) }
    }

    fun install(
        source: String, userId: Int, fromSystem: Boolean, packageName: String?, appName: String?,
        addAppMidFrom: String?, addAppFrom: String?
    ) {
        launchOnUI {
            // A null packageName becomes "", which makes the repository install from the file.
            val result = repository.install(source, userId, fromSystem, packageName ?: "")
            // On failure, the engine's msg fills the install_fail string's placeholder.
            val text = if (result.success) App.appContext.getString(R.string.install_success)
            else App.appContext.getString(R.string.install_fail, result.msg)
            installResult.postValue(
                JSONObject().put("result", text).put("packageName", result.packageName ?: packageName ?: "")
                    .put("add_app_mid_from", addAppMidFrom ?: "").put("add_app_from", addAppFrom ?: "")
                    .put("add_app_name", appName ?: "")
            )
            // The list is refreshed in the same background job, after the result is posted.
            appsLiveData.postValue(repository.getApps(userId))
        }
    }

    fun uninstallApp(packageName: String, appName: String) {
        launchOnUI {
            // Always user 0, whichever user's list is on screen.
            repository.uninstall(packageName, 0)
            installResult.postValue(
                JSONObject().put("result", App.appContext.getString(R.string.uninstall_success))
                    .put("packageName", packageName)
            )
        }
    }

    fun clearPkg(packageName: String) {
        launchOnUI {
            // Also user 0, and this reports success without checking what clearPackage returned.
            repository.clear(packageName, 0)
            installResult.postValue(
                JSONObject().put("result", App.appContext.getString(R.string.clear_success)).put("packageName", packageName)
            )
        }
    }

    /** Starts the app; [launchLiveData] says whether it could. */
    fun launchApk(packageName: String, userId: Int) {
        // Posts false when the app has no launcher intent in the space.
        launchOnUI { launchLiveData.postValue(repository.launch(packageName, userId)) }
    }

    /** Removes every app of the list from the space (logging out), then reports true. */
    fun cleanApps(apps: List<AppInfo>?) {
        launchOnUI {
            // A null list posts true without removing anything. If an uninstall throws, the job
            // stops, the error is only logged, and true is never posted.
            apps?.forEach { repository.uninstall(it.packageName, 0) }
            cleanResultLiveData.postValue(true)
        }
    }
}
