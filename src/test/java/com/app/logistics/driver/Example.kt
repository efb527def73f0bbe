/*
 * Sends a GET to the first argument through NormalInterceptor and prints the response body.
 */
package com.app.logistics.driver

import com.app.logistics.driver.net.NormalInterceptor
import com.app.logistics.driver.util.LoginInfoUtil
import okhttp3.OkHttpClient
import okhttp3.Request

fun main(args: Array<String>) {
    // A missing second argument leaves the token null.
    LoginInfoUtil.setToken(args.getOrNull(1))
    val client = OkHttpClient.Builder().addInterceptor(NormalInterceptor()).build()
    println(client.newCall(Request.Builder().url(args[0]).build()).execute().body()?.string())
}
