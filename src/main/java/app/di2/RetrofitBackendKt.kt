@file:JvmName("RetrofitBackendKt")

package app.di2

import android.content.res.Resources
import com.caldano.st8.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds a Retrofit for the backend at the base URL from the api_base_url string resource. The
 * shared client builder is copied before [interceptors] are added, so clients built from the same
 * builders do not pick up each other's interceptors.
 */
internal fun Retrofit.Builder.backend(
    client: OkHttpClient.Builder,
    resources: Resources,
    vararg interceptors: Interceptor
): Retrofit {
    // The added interceptors run after any already on the shared builder, in the order they were
    // passed: token first, then language, for the callers here.
    val httpClient = client.build().newBuilder().apply { interceptors.forEach { addInterceptor(it) } }.build()
    return baseUrl(resources.getString(R.string.api_base_url)).client(httpClient).build()
}
