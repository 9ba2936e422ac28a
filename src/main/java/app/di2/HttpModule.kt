package app.di2

import android.content.res.Resources
import com.caldano.gritty.api.LanguageInterceptor
import logging.Tracer
import network.HttpClientBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Supplies the unauthenticated HTTP client: the shared stack plus the language header, with no
 * access token.
 */
class HttpModule {

    init {
        Tracer.traceInit()
    }

    fun httpClientBuilder(
        builder: Retrofit.Builder,
        certificate: OkHttpClient.Builder,
        interceptor: LanguageInterceptor,
        resources: Resources
    ): HttpClientBuilder {
        Tracer.trace()
        // The only interceptor passed here is the language one. NetworkModule's provideApiService
        // also passes an AutoLoginTokenInterceptor to backend.
        return HttpClientBuilder(builder.backend(certificate, resources, interceptor))
    }
}
