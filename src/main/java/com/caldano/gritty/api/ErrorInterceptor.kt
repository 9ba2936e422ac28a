package com.caldano.gritty.api

import com.caldano.gritty.api.models.AdvertisingFormErrors
import com.caldano.gritty.api.models.FormException
import com.google.gson.Gson
import logging.Tracer
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

/**
 * Turns a 400 answer, whose body lists the form's field and non-field errors, into a
 * [FormException] that the callers show next to the form; other answers pass through unchanged.
 */
class ErrorInterceptor(private val gson: Gson) : Interceptor {

    init {
        Tracer.traceInit()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != HttpURLConnection.HTTP_BAD_REQUEST) return response
        val body = response.body!!.string()
        response.close()
        Tracer.debug { "${chain.request().url} -> 400 $body" }
        throw FormException(gson.fromJson(body, AdvertisingFormErrors::class.java))
    }
}
