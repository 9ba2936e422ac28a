package app.tenant

import api.ApiClient
import api.PublicApi
import app.di2.ApiModule
import app.di2.DataModule
import app.di2.NetworkModule
import backend.StudioBackend
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.ErrorInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import org.robolectric.RuntimeEnvironment

/**
 * The backend stand-in on a free local port, and the app's APIs built through its modules the way
 * the DI factories build them, with the calls sent to the stand-in's port.
 */
class StandInApis {
    /**
     * Port 0 lets the system pick a free port; backend.port gives the port that was chosen.
     */
    val backend = StudioBackend(0).apply { start() }

    private val context = RuntimeEnvironment.getApplication()
    private val data = DataModule()
    private val network = NetworkModule()
    private val gson = data.provideGson()

    /**
     * A fresh client for each API, each with its own port-rewriting interceptor.
     */
    private fun client() = network
        .okHttpClient(network.fileBound(data.provideCacheDirectory(context)), network.loggingInterceptor(), ErrorInterceptor(gson))
        .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url.newBuilder().port(backend.port).build()).build()) }

    fun publicApi(): PublicApi =
        ApiModule().publicApi(network.provideRetrofitBuilder(gson), client(), LanguageInterceptor(), context.resources)

    fun apiClient(accessToken: String): ApiClient =
        ApiModule().apiClient(network.provideRetrofitBuilder(gson), client(), AutoLoginTokenInterceptor { accessToken }, LanguageInterceptor(), context.resources)
}
