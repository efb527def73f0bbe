/*
 * Runs NormalInterceptor against a MockWebServer: each call serves one canned body and returns the
 * rewritten text, while takeRequest exposes the headers that were added.
 */
package com.app.logistics.driver.net

import com.app.logistics.driver.util.LoginInfoUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class NormalInterceptorTest {

    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().addInterceptor(NormalInterceptor()).build()

    /**
     * The response is enqueued first so the request has one waiting.
     */
    private fun call(body: String): String {
        server.enqueue(MockResponse().setBody(body))
        return client.newCall(Request.Builder().url(server.url("/")).build()).execute().body()!!.string()
    }

    @After
    fun tearDown() {
        // The token lives in a process-wide singleton, so clearing it keeps it out of later tests.
        LoginInfoUtil.setToken(null)
        server.shutdown()
    }

    @Test
    fun rewritesResponseBody() {
        // Code 200 is expected to copy rows [1,2] into data and keep rows.
        val paged = JSONObject(call("""{"code":200,"rows":[1,2]}"""))
        assertEquals("[1,2]", paged.get("data").toString())
        assertEquals("[1,2]", paged.get("rows").toString())
        // Code 500 is expected to drop data, though the body had it.
        assertFalse(JSONObject(call("""{"code":500,"data":{"a":1}}""")).has("data"))
        // Empty and non-JSON bodies should pass through unchanged.
        assertEquals("", call(""))
        assertEquals("<html>", call("<html>"))
    }

    @Test
    fun addsFixedHeaders() {
        call("")
        val plain = server.takeRequest()
        assertEquals("1.0.1", plain.getHeader("appVersion"))
        assertEquals("Android", plain.getHeader("platform"))
        assertEquals("7", plain.getHeader("appPlatform"))
        // Without a stored token, no Authorization header should be sent.
        assertNull(plain.getHeader("Authorization"))
    }

    @Test
    fun addsStoredToken() {
        LoginInfoUtil.setToken("abc")
        call("")
        assertEquals("Bearer abc", server.takeRequest().getHeader("Authorization"))
    }
}
