/*
 * Builds JSON requests and sends them, either synchronously or in the background, with the
 * caller's OkHttpClient. A body turns the request into a POST. Strings and JSONObjects go out as
 * their own text; anything else is written by Gson. The three senders differ in how they fail:
 * post throws, get turns every error into an empty string, and postWithCallback reports both
 * network errors and non-2xx statuses to onFail.
 */
package com.hello.sandbox.network

import com.hello.sandbox.network.gson.GsonUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * JSON requests to the app's server. A body is a JSONObject or an object that Gson writes; the
 * headers may be null.
 */
object HttpUtil {
    /**
     * Every body is declared as UTF-8 JSON.
     */
    private val JSON = "application/json; charset=utf-8".toMediaType()

    private fun request(url: String, body: Any?, headers: Map<String, String>?): Request {
        val builder = Request.Builder().url(url)
        // header replaces any value already set rather than adding a second one.
        headers?.forEach { (name, value) -> builder.header(name, value) }
        // Without a body the builder stays a GET, which is how get uses it.
        if (body != null) {
            // A String is sent as it is, so it must already be JSON; Gson would have written it as
            // a quoted string.
            val text = if (body is JSONObject || body is String) body.toString() else GsonUtils.toJson(body)
            builder.post(text.toRequestBody(JSON))
        }
        return builder.build()
    }

    /** Posts and returns the response body ("" for none); throws IOException when the server cannot be reached. */
    @JvmStatic
    fun post(client: OkHttpClient, url: String, body: Any, headers: Map<String, String>?): String =
        client.newCall(request(url, body, headers)).execute().use { it.body?.string() ?: "" }

    /** Gets the response body; "" for none, and when the server cannot be reached. */
    @JvmStatic
    fun get(client: OkHttpClient, url: String, headers: Map<String, String>?): String =
        runCatching { client.newCall(request(url, null, headers)).execute().use { it.body?.string() ?: "" } }.getOrDefault("")

    /**
     * Posts in the background; [onSucceed] gets the body of a 2xx answer, [onFail] the error of
     * any other outcome.
     */
    @JvmStatic
    fun postWithCallback(
        client: OkHttpClient,
        url: String,
        body: Any,
        headers: Map<String, String>?,
        onSucceed: (String) -> Unit,
        onFail: (Exception) -> Unit
    ) {
        client.newCall(request(url, body, headers)).enqueue(object : Callback {
            // Callbacks run on OkHttp's background thread, so a caller that touches views must
            // switch to the main thread itself.
            override fun onFailure(call: Call, e: IOException) = onFail(e)

            override fun onResponse(call: Call, response: Response) {
                // The body is read and closed before the status is checked, so the failure path
                // drops it and onFail sees only, for example, "HTTP 500".
                val body = response.use { it.body?.string() ?: "" }
                if (response.isSuccessful) onSucceed(body) else onFail(IOException("HTTP ${response.code}"))
            }
        })
    }
}
