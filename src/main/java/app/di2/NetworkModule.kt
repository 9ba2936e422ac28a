/*
 * Builds the pieces of the shared HTTP stack: a Retrofit builder with the Gson converter, a
 * size-bounded disk cache, a logging interceptor, an OkHttpClient builder carrying the cache and
 * interceptors, and the ApiService made from these. Each method constructs a new object per call.
 * The builders are returned unbuilt, so later steps can still add to them.
 */
package app.di2

import android.content.res.Resources
import api.ApiService
import app.util.PicassoWrapper
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.ErrorInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import com.google.gson.Gson
import com.ihsanbal.logging.LoggingInterceptor
import logging.Tracer
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The HTTP stack that every backend service shares: cache, logging, error mapping and the Gson
 * converter.
 */
class NetworkModule {

    init {
        Tracer.traceInit()
    }

    fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder {
        Tracer.trace()
        // No base URL is set here. Retrofit's build fails without one, so it must be supplied
        // before building.
        return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson))
    }

    fun fileBound(file: File): Cache {
        Tracer.trace()
        return Cache(file, CACHE_SIZE_BYTES)
    }

    fun loggingInterceptor(): LoggingInterceptor {
        Tracer.trace()
        return LoggingInterceptor(HttpLoggingInterceptor.Level.BASIC)
    }

    /**
     * The error interceptor comes first, so it sees the final answer of every call, after the
     * interceptors that the services add.
     */
    fun okHttpClient(cache: Cache, logging: LoggingInterceptor, error: ErrorInterceptor): OkHttpClient.Builder {
        Tracer.trace()
        return OkHttpClient.Builder().cache(cache).addInterceptor(error).addInterceptor(logging)
    }

    fun provideApiService(
        retrofitBuilder: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        autoLoginInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): ApiService {
        Tracer.trace()
        // Retrofit creates an implementation of the ApiService interface from the configured
        // builder.
        return retrofitBuilder.backend(clientBuilder, resources, autoLoginInterceptor, languageInterceptor)
            .create(ApiService::class.java)
    }

    fun providePicassoWrapper(): PicassoWrapper {
        Tracer.trace()
        return PicassoWrapper()
    }

    private companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes. OkHttp evicts cached responses once the directory
         * grows past this size.
         */
        const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
    }
}
