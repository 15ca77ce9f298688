/*
 * Holds one shared OkHttpClient with 60-second connect and read timeouts. It is built from
 * httpBuilder once, at companion initialisation, so later changes to httpBuilder do not reach it.
 */
package com.hello.sandbox.util

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/*
 *Description: 网络请求帮助类
 */
class Network {
    companion object{
        var httpBuilder : OkHttpClient.Builder = OkHttpClient().newBuilder()
                .connectTimeout(60,TimeUnit.SECONDS)//连接超时
                .readTimeout(60,TimeUnit.SECONDS)//读取超时

        val okHttpClient: OkHttpClient = httpBuilder.build()
    }
}
