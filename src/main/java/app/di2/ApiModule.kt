package app.di2

import android.content.res.Resources
import api.ApiClient
import api.PublicApi
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import logging.Tracer
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Supplies the backend APIs: the signed-in [ApiClient], which sends the access token, and the
 * [PublicApi], which works before sign-in.
 */
class ApiModule {

    /**
     * Set only by apiClient; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var apiClient: ApiClient

    init {
        Tracer.traceInit()
    }

    /**
     * Builds the signed-in client; [provideApiClient] hands out this same instance afterwards.
     */
    fun apiClient(
        builder: Retrofit.Builder,
        client: OkHttpClient.Builder,
        interceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): ApiClient {
        Tracer.trace()
        apiClient = builder.backend(client, resources, interceptor, languageInterceptor).create(ApiClient::class.java)
        return apiClient
    }

    /**
     * Valid only after apiClient has run; it returns that same instance.
     */
    fun provideApiClient(): ApiClient {
        Tracer.trace()
        return apiClient
    }

    fun publicApi(
        builder: Retrofit.Builder,
        client: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): PublicApi {
        Tracer.trace()
        // No AutoLoginTokenInterceptor is passed, so requests made through this API carry no
        // access token.
        return builder.backend(client, resources, languageInterceptor).create(PublicApi::class.java)
    }
}
