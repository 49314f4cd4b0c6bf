/*
 * Registers two Koin singletons: an OkHttpClient and a ServerService that Retrofit builds on top
 * of it. Both use lenient Gson parsing and RxJava2 call adapters. Koin resolves the client through
 * get() when the service is first requested, so the two share one client. createWebService builds
 * the same stack for any interface and base URL that the caller supplies.
 */
package com.galraro.advise.global.di

import com.google.gson.GsonBuilder
import com.galraro.myn_batyr.global.service.ServerService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Net module
 */
val networkModule = module {
    single { createOkHttpClient() }

    // The service's client comes from the single on the line above, and the base URL is read from
    // ServiceProperties when this singleton is first created.
    single {
        val retrofit = Retrofit.Builder()
                .baseUrl(ServiceProperties.SERVER_URL)
                .client(get())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        // Retrofit.create returns a proxy that turns each ServerService method call into an HTTP
        // request.
        retrofit.create(ServerService::class.java)
    }
}

/**
 * Create ok http client
 */
fun createOkHttpClient(): OkHttpClient = OkHttpClient.Builder().apply {
// Each request is rebuilt from its own URL and passed on down the chain.
interceptors().add(Interceptor {
    val originalRequest = it.request()
    val originalHTTPUrl = originalRequest.url
    val url = originalHTTPUrl.newBuilder().build()
    val requestBuilder = originalRequest.newBuilder().url(url)
    it.proceed(requestBuilder.build())
})
}.build()

/**
 * Create web service
 */
inline fun <reified T> createWebService(okHttpClient: OkHttpClient, url: String): T {
    val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    // T can be read at runtime here only because the function is inline with a reified type
    // parameter.
    return retrofit.create(T::class.java)
}
