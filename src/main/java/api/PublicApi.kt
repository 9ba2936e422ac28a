package api

import com.caldano.gritty.api.models.CountriesResponse
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.Theme
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's endpoints that work before sign-in: the studio's settings and look, the oldest app
 * version it still serves, and the country list.
 */
interface PublicApi {

    /**
     * Takes no sign-in, so it can run before any account exists.
     */
    @GET("tenant/config")
    suspend fun tenantConfig(): TenantConfig

    @GET("tenant/theme")
    suspend fun theme(): Theme

    /** The lowest app version, such as "1.35.0", that may still be used. */
    @GET("tenant/mandatory-app-version")
    suspend fun mandatoryAppVersion(): String

    /**
     * page is required and each call returns a single page, so the caller chooses which page to
     * fetch.
     */
    @GET("countries")
    suspend fun countries(@Query("page") page: Int): CountriesResponse
}
