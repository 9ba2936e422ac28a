package com.caldano.gritty.api

import logging.Tracer
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request in as the current customer: the access token that sign-in stored (read
 * through [accessToken] on each call, so a new sign-in applies at once) goes out as a bearer
 * Authorization header. Without a token the request goes out unsigned.
 */
class AutoLoginTokenInterceptor(private val accessToken: () -> String?) : Interceptor {

    init {
        Tracer.traceInit()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = accessToken()
        Tracer.trace { "signed in: ${token != null}" }
        val request = chain.request()
        if (token == null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
