package com.caldano.gritty.api

import logging.Tracer
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Asks the backend to answer in the device's language: every request carries the current default
 * locale as its Accept-Language header, read per call so a locale change applies at once.
 */
class LanguageInterceptor : Interceptor {

    init {
        Tracer.traceInit()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val language = Locale.getDefault().toLanguageTag()
        Tracer.trace { "Accept-Language: $language" }
        return chain.proceed(chain.request().newBuilder().header("Accept-Language", language).build())
    }
}
