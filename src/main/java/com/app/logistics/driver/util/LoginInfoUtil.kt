/*
 * Keeps one in-memory token for the whole process, where null means none is stored.
 */
package com.app.logistics.driver.util

object LoginInfoUtil {

    private var token: String? = null

    fun getToken(): String? = token

    fun setToken(token: String?) {
        this.token = token
    }
}
