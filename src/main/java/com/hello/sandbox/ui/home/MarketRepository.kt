/*
 * Resolves a store deep link for a package, first by a signed POST to Constant.XIAO_MI_MARKET_URL
 * and then from a per-id cache in SharedPrefUtils. Each successful server answer is saved under
 * the key prefix plus id. A server error or an empty result falls back to the last cached value.
 */
package com.hello.sandbox.ui.home

import android.content.Context
import android.text.TextUtils
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.SharedPrefUtils
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

object MarketRepository {
    private const val DEEP_LINK_LOCAL_KEY = "deep_link_local_key_"

    /**
     * The sign is the SHA-256 of APP_ID, APP_SECRET, id and the timestamp concatenated as strings,
     * with the timestamp in seconds. For id "com.x" at timestamp 1234, the hashed text ends in
     * "com.x1234".
     */
    @Throws(Exception::class)
    private fun getXiaoMiDeeplinkFromServer(context: Context, id: String): String {
        val timestamp = System.currentTimeMillis() / 1000L
        val obj = JSONObject()
        obj.put("id", id)
        obj.put("appId", Constant.APP_ID)
        obj.put("timestamp", timestamp)
        obj.put("sign", EncryptUtil.getSHA256(Constant.APP_ID + Constant.APP_SECRET + id + timestamp))
        val response = HttpUtil.post(Network.okHttpClient, Constant.XIAO_MI_MARKET_URL, obj, null)
        val commonResponse = GsonUtils.fromJson<CommonResponse<String>>(
            response,
            object : TypeToken<CommonResponse<String>>() {}.type
        )
        // Only meta code 200 caches and returns the data. Any other code returns "", which sends
        // the caller to the local cache.
        if (commonResponse.meta.code == 200) {
            SharedPrefUtils.saveStableData(context, DEEP_LINK_LOCAL_KEY + id, commonResponse.data)
            return commonResponse.data
        }
        return ""
    }

    fun getXiaoMiDeeplink(context: Context, packageName: String): String {
        // Every Throwable from the server path, such as a network or parse failure, becomes "", so
        // this method never propagates it.
        var result = try {
            getXiaoMiDeeplinkFromServer(context, packageName)
        } catch (t: Throwable) {
            ""
        }
        if (TextUtils.isEmpty(result)) {
            result = getXiaoMiDeeplinkFromLocal(context, packageName)
        }
        return result
    }

    private fun getXiaoMiDeeplinkFromLocal(context: Context, id: String): String {
        return SharedPrefUtils.getStableStringData(context, DEEP_LINK_LOCAL_KEY + id)
    }

}
