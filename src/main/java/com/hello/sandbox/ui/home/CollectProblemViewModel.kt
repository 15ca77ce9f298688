/*
 * Sends a feedback survey (a grade, the chosen problems and free text) to the feedback endpoint
 * and reports the result through pushFeedBackProblemObserver. pushFeedBackProblem runs
 * pushFeedBackProblemWithHttp inside launchOnUI, which signs the request, posts it and parses the
 * reply. A thrown post, a missing or empty body or a failed parse all become null, and the
 * observer sees that as false.
 */
package com.hello.sandbox.ui.home

import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.Network
import java.util.Locale
import top.drararen.blackboxa.view.base.BaseViewModel

class CollectProblemViewModel : BaseViewModel() {
    /**
     * Receives false for any failed submission, otherwise the data value from the parsed reply.
     */
    val pushFeedBackProblemObserver = MutableLiveData<Boolean>()

    // Request signature: SHA-256 over the app credentials and the request fields
    private fun generatePushFeedBackProblemSign(
        discuss: String,
        grade: String,
        problems: String,
        timeStamp: Long,
        language: String
    ): String {
        // The field order is part of the hash input, so reordering or dropping a field changes the
        // sign; the guest id appears twice, after discuss and after grade.
        val seed = StringBuilder().append(Constant.APP_ID).append(Constant.APP_SECRET).append(discuss)
            .append(UserManager.instance.guestId).append(grade)
            .append(UserManager.instance.guestId).append(language).append(problems)
            .append(timeStamp).toString()
        return EncryptUtil.getSHA256(seed)
    }

    private fun pushFeedBackProblemWithHttp(
        grade: String,
        problems: List<String>,
        discuss: String
    ): PushFeedBackProblemResult? {
        // Seconds, not milliseconds, and the same value goes into both the request and the sign.
        // For example, 12_345_678 ms becomes 12345.
        val timeStamp = System.currentTimeMillis() / 1000

        Log.d(
            "CollectProblemAct",
            "pushFeedBackProblem url ${Constant.FEEDBACK_SURVEY}"
        )
        // For example, ["a", "b"] becomes "a,b", and an empty list gives an empty string; this
        // joined form is both signed and sent.
        val problemStr = problems.joinToString(",")
        val language = Locale.getDefault().language
        val request = PushFeedBackProblemRequest(
            UserManager.instance.guestId,
            Constant.APP_ID,
            timeStamp,
            generatePushFeedBackProblemSign(
                discuss,
                grade,
                problemStr,
                timeStamp,
                language
            ),
            UserManager.instance.guestId,
            grade,
            problemStr,
            discuss,
            language
        )
        // Any throwable from the post becomes null instead of escaping the coroutine.
        val resp = try {
            HttpUtil.post(
                Network.okHttpClient,
                Constant.FEEDBACK_SURVEY,
                request,
                null
            )
        } catch (e: Throwable) {
            null
        }

        val isEmptyBody = (resp as? String)?.isEmpty()
        // Replies that are not Strings and empty replies both end here as null.
        if (resp == null || isEmptyBody == null || isEmptyBody) {
            return null
        }
        val bodyStr = resp as? String ?: return null
        return try {
            GsonUtils.gson.fromJson(bodyStr, PushFeedBackProblemResult::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    fun pushFeedBackProblem(grade: String, problems: List<String>, discuss: String) {
        launchOnUI {
            val result = pushFeedBackProblemWithHttp(grade, problems, discuss)
            // A null result and a result with null data both count as failure.
            if (result?.data == null) {
                pushFeedBackProblemObserver.postValue(false)
            } else {
                pushFeedBackProblemObserver.postValue(result.data)
            }
        }
    }
}
