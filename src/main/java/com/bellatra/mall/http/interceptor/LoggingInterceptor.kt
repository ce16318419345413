/*
 * OkHttp interceptor that logs one line before chain.proceed and one after it, for every call.
 */
package com.bellatra.mall.http.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and URL, then the response code. Bodies are not read, so the response
 * passes on untouched.
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> " + request.method() + " " + request.url())
        // A failed call throws out of proceed, so only the request line is logged; the URL on both
        // lines pairs them.
        val response = chain.proceed(request)
        Log.d(TAG, "<-- " + response.code() + " " + request.url())
        return response
    }

    companion object {
        private const val TAG = "Http"
    }
}
