/*
 * Asks the sandbox activity manager to create the app's process and bind its application for the
 * given user. It then posts true to appProcessObserver to signal readiness.
 */
package com.hello.sandbox.ad.vsys

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.SandBoxCore
import top.drararen.blackboxa.view.base.BaseViewModel

class SystemLaunchAppActViewModel :BaseViewModel(){
    val appProcessObserver = MutableLiveData<Boolean>()

    fun initAppProcess(intent: Intent, userId: Int){
        launchOnUI {
            SandBoxCore.getBActivityManager().initProcessAndBindApplication(intent,userId)
            appProcessObserver.postValue(true)
        }
    }
}
