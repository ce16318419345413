/*
 * Builds one OkHttp client and one Retrofit instance on the first service request and reuses them
 * for every later service. They use RxJava 2 call adapters, Gson conversion and the configured
 * REST base URL. A logging interceptor is added only in debug builds.
 */
package com.bellatra.mall.http

import com.bellatra.mall.base.AppConfig
import com.bellatra.mall.base.AppSdk
import com.bellatra.mall.http.interceptor.LoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private var okHttpClient: OkHttpClient? = null

    private var retrofit: Retrofit? = null

    private fun buildRetrofit(): Retrofit? {
        if (retrofit == null) {
            val builder = OkHttpClient.Builder()
            // The debug flag is read only on this first build, so a later change neither adds nor
            // removes the interceptor.
            if (AppSdk.isDebug()) {
                builder.addInterceptor(LoggingInterceptor())
            }

            okHttpClient = builder.build()
            retrofit = Retrofit.Builder()
                    .client(okHttpClient!!)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(AppConfig.restBaseUrl)
                    .build()
        }

        return retrofit
    }

    fun <T> createService(service: Class<T>): T {
        return buildRetrofit()!!.create(service)
    }

}
