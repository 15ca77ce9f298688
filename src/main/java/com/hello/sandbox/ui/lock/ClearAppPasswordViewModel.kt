/*
 * Checks and resets the lock-password state for the current guest user through two signed POST
 * requests, and publishes each outcome through its own LiveData. getStatus sets lockStateModel to
 * true only when the response data is "needReset", and updateStatus sets updateLockStateModel to
 * true only when it is "success". A network failure posts false to the matching field. Both
 * requests send the guest id, the app id, a timestamp in seconds and a SHA-256 sign built from
 * those values.
 */
package com.hello.sandbox.ui.lock

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import top.drararen.blackboxa.view.base.BaseViewModel

class ClearAppPasswordViewModel : BaseViewModel() {
    val lockStateModel = MutableLiveData<Boolean>()
    val updateLockStateModel = MutableLiveData<Boolean>()

    /**
     * An empty response posts nothing. A parse exception is swallowed, so observers of
     * lockStateModel get no value in either case.
     */
    private fun convertResultForGetStatus(response: String?) {
        if (TextUtils.isEmpty(response)) {
            return
        }
        try {
            val lockState = GsonUtils.fromJson(response, LockState::class.java)
            if (lockState != null) {
                lockStateModel.postValue("needReset" == lockState.data)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike the status parser, a parse exception here posts false. An empty response still posts
     * nothing.
     */
    private fun convertResultForUpdateStatus(response: String?) {
        if (TextUtils.isEmpty(response)) {
            return
        }
        try {
            val lockState = GsonUtils.fromJson(response, LockState::class.java)
            if (lockState != null) {
                updateLockStateModel.postValue("success" == lockState.data)
            }
        } catch (e: Exception) {
            updateLockStateModel.postValue(false)
        }
    }

    /**
     * The digest covers app id, secret, guest id and timestamp concatenated in that order, so the
     * timestamp must be the same value that is sent in the request.
     */
    private fun generateSign(guestId: String?, timestamp: Long): String {
        return EncryptUtil.getSHA256(Constant.APP_ID + Constant.APP_SECRET + guestId + timestamp)
    }

    fun getStatus() {
        // The time is taken once, in seconds, so the request timestamp and the sign are built from
        // the same value.
        val time = System.currentTimeMillis() / 1000
        launchOnUI {
            HttpUtil.postWithCallback(
                Network.okHttpClient,
                Constant.SECRET_GET_STATUS,
                RequestInfo(
                    id = UserManager.instance.guestId,
                    appId = Constant.APP_ID,
                    timestamp = time,
                    sign = generateSign(UserManager.instance.guestId, time)
                ),
                null,
                { result -> convertResultForGetStatus(result) },
                { lockStateModel.postValue(false) })
        }

    }

    fun updateStatus() {
        launchOnUI {
            // The timestamp is captured here and shared by the request field and the sign below.
            val time = System.currentTimeMillis() / 1000
            launchOnUI {
                HttpUtil.postWithCallback(
                    Network.okHttpClient,
                    Constant.SECRET_UPDATE_STATUS,
                    RequestInfo(
                        id = UserManager.instance.guestId,
                        appId = Constant.APP_ID,
                        timestamp = time,
                        sign = generateSign(UserManager.instance.guestId, time)
                    ),
                    null,
                    { result -> convertResultForUpdateStatus(result) },
                    { updateLockStateModel.postValue(false) })
            }
        }
    }
}
