package api

import com.caldano.gritty.api.models.ReservationsResponse
import com.caldano.gritty.api.models.TrackingConsentForm
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.TrackingConsentCopy
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in customer's endpoints: the account and what it holds, its reservations and
 * check-in, tracking consent, and the studios it can choose from.
 */
interface ApiClient {

    /**
     * As suspend Retrofit calls, these throw on a non-2xx response or a network failure rather
     * than return null. This is the same path as PublicApi.tenantConfig, here on the signed-in
     * interface.
     */
    @GET("tenant/config")
    suspend fun tenantConfig(): TenantConfig

    /**
     * accounts/me resolves to the signed-in account, so no id is passed.
     */
    @GET("accounts/me")
    suspend fun account(): Account

    /** Changes the given account fields, such as "home_location" to a location id. */
    @PATCH("accounts/me")
    suspend fun updateAccount(@Body fields: Map<String, String>): Account

    /**
     * Returned whole; this call takes no paging parameters.
     */
    @GET("accounts/me/credits")
    suspend fun credits(): List<Credit>

    @GET("accounts/me/memberships")
    suspend fun memberships(): List<Membership>

    /**
     * The customer's upcoming or past reservations, optionally only those with [status], in
     * [order]; without [page] and [pageSize] the one page holds them all.
     */
    @GET("accounts/me/reservations")
    suspend fun reservations(
        @Query("upcoming") upcoming: Boolean,
        @Query("order") order: ReservationOrder?,
        @Query("status") status: String?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): ReservationsResponse

    /** The add-ons bought with the reservation, one line per product. */
    @GET("accounts/me/reservations/{id}/addons")
    suspend fun purchasedAddons(@Path("id") reservationId: String): List<LineItem>

    /**
     * Returns the reservation after check-in, so a caller can replace its copy instead of fetching
     * it again.
     */
    @POST("reservations/{id}/check-in")
    suspend fun checkIn(@Path("id") reservationId: String): Reservation

    /**
     * The consent wording to show; the user's answer goes back through submitTrackingConsent.
     */
    @GET("tracking-consent")
    suspend fun trackingConsentCopy(): TrackingConsentCopy

    /**
     * The response is a TrackingConsentForm, in the same shape as the form sent.
     */
    @POST("accounts/me/tracking-consent")
    suspend fun submitTrackingConsent(@Body form: TrackingConsentForm): TrackingConsentForm

    /**
     * Each region comes with its locations, which is the grouping the location dialog builds its
     * rows from.
     */
    @GET("regions")
    suspend fun regionLocations(): List<RegionLocations>

    /** Replaces the user's profile picture with the uploaded image. */
    @retrofit2.http.Multipart
    @POST("accounts/me/profile-image")
    suspend fun uploadProfileImage(@retrofit2.http.Part image: okhttp3.MultipartBody.Part): Account

    /** Creates an account from the sign-up form. */
    @POST("accounts")
    suspend fun createAccount(@Body fields: Map<String, @JvmSuppressWildcards Any?>): com.caldano.gritty.api.models.CreateAccountResult

    /** The purchase agreements that wait for the customer's signature. */
    @GET("accounts/me/agreements")
    suspend fun agreements(): List<com.caldano.gritty.repository.models.AsyncAgreement>

    /** Signs the purchase agreement whose text is [agreement] with the [signature] image. */
    @retrofit2.http.Multipart
    @POST("accounts/me/agreements")
    suspend fun signAgreement(
        @retrofit2.http.Part("agreement") agreement: okhttp3.RequestBody,
        @retrofit2.http.Part signature: okhttp3.MultipartBody.Part
    )
}
