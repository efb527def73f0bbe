package com.app.logistics.driver.net

import com.app.logistics.driver.BuildConfig
import com.app.logistics.driver.util.LoginInfoUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class NormalInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val token = LoginInfoUtil.getToken()
        val request = chain.request().newBuilder().addHeader("appVersion", BuildConfig.VERSION_NAME)
            .addHeader("platform", "Android")
            .addHeader("appPlatform", APP_LOGISTICS)
        val response: Response
        // Without a token the request carries no Authorization header.
        if (token.isNullOrEmpty()) {
            val newRequest = request.build()

            response = logicIntercept(chain, newRequest)

        } else {
            val tokenRequest = request.addHeader("Authorization", "Bearer $token").build()
            response = logicIntercept(chain, tokenRequest)
        }
        return response
    }

    private fun logicIntercept(chain: Interceptor.Chain, request: Request): Response {

        val response = chain.proceed(request)
        val body = response.body()
        val original = response.peekBody(Long.MAX_VALUE)
        // string() consumes the body, so the response is rebuilt below with the rewritten text;
        // a body that is not a JSON object is passed on as the unread copy above.
        var newBody: String? = body?.string()
        if (!newBody.isNullOrEmpty()) {
            // Paged results come as "rows"; expose them as "data", and drop "data" on failure codes
            val jsonObject = try {
                JSONObject(newBody)
            } catch (e: JSONException) {
                return response.newBuilder().body(original).build()
            }
            if (jsonObject.opt("rows") != null) {
                jsonObject.put("data", jsonObject.opt("rows"))
            }
            // optInt gives 0 when "code" is missing, so such responses also lose "data".
            if (jsonObject.optInt("code") != 200) {
                jsonObject.remove("data")
            }
            newBody = jsonObject.toString()
        }

        return response.newBuilder().body(
            ResponseBody.create(
                response.body()?.contentType(),
                newBody ?: ""
            )
        ).build()
    }


    companion object {
        const val APP_LOGISTICS = "7"

    }


}
