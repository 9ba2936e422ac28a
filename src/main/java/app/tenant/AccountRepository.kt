/*
 * Wraps each ApiClient call in apiFlow, so every returned flow is cold: on each collection it
 * emits Loading, runs its request again and ends with Success or Error. The account StateFlow is
 * the shared state. getAccount, updateHomeLocation and uploadProfileImage write each account the
 * server returns into it, and observeAccount replays it to its collectors. totalPages is also
 * shared, and each paged reservation request overwrites it. updateHomeLocation runs on the class's
 * own IO scope and returns nothing to its caller.
 */
package app.tenant

import api.ApiClient
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.TrackingConsentForm
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.PaginatedReservations
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.TrackingConsentCopy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Tracer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The signed-in customer's account: what it holds, its reservations and check-in, its home studio
 * and its tracking consent. The last loaded account is kept, so observers see every change.
 */
class AccountRepository(private val apiClient: ApiClient) {

    /**
     * The number of pages of the last paged reservation list; 1 until a page has loaded, so the
     * first page is always asked for.
     */
    var totalPages: Int = 1
        /**
         * Only reservationPage writes this, so read it after a page's Success has been collected.
         */
        private set

    /**
     * Null until an account is loaded; as a StateFlow it does not re-emit a value equal to the
     * current one.
     */
    private val account = MutableStateFlow<Account?>(null)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later home-location
     * updates still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        Tracer.traceInit()
    }

    fun getAccount(): Flow<ApiState<Account>> {
        Tracer.trace()
        // The account is cached before Success is emitted, so observeAccount collectors receive it
        // too.
        return apiFlow { apiClient.account().also { account.value = it } }
    }

    /** The account, loaded once if not yet known, then again after each change. */
    fun observeAccount(): Flow<ApiState<Account>> {
        Tracer.trace()
        return flow<ApiState<Account>> {
            // Fetches only when nothing is cached; a failed fetch reaches catch and ends the flow
            // with Error.
            if (account.value == null) account.value = apiClient.account()
            // A StateFlow never completes, so this keeps emitting each later account until the
            // collector cancels; unlike apiFlow, no Loading comes first.
            emitAll(account.filterNotNull().map { ApiState.Success(it) })
        }.catch { emit(ApiState.Error(null, it)) }
    }

    /** Makes [location] the home studio; observers of the account see the change. */
    fun updateHomeLocation(location: Location) {
        Tracer.trace { location.id }
        // The caller gets no result. On failure the error is only logged and the cached account
        // stays as it was.
        scope.launch {
            try {
                account.value = apiClient.updateAccount(mapOf("home_location" to location.id))
            } catch (e: Exception) {
                Tracer.error { "home location not saved: $e" }
            }
        }
    }

    fun getCredits(): Flow<ApiState<List<Credit>>> {
        Tracer.trace()
        return apiFlow { apiClient.credits() }
    }

    fun getMemberships(): Flow<ApiState<List<Membership>>> {
        Tracer.trace()
        return apiFlow { apiClient.memberships() }
    }

    fun getUpcomingReservations(upcoming: Boolean): Flow<ApiState<List<Reservation>>> {
        Tracer.trace()
        // Order, status, page and page size are left null; only results are kept and the paging
        // meta is dropped.
        return apiFlow { apiClient.reservations(upcoming, null, null, null, null).results }
    }

    fun getPastReservations(upcoming: Boolean, order: ReservationOrder, status: String): Flow<ApiState<List<Reservation>>> {
        Tracer.trace()
        // Page and page size are left null, so totalPages is not updated here.
        return apiFlow { apiClient.reservations(upcoming, order, status, null, null).results }
    }

    fun getPaginatedReservations(upcoming: Boolean, order: ReservationOrder, page: Int, pageSize: Int): Flow<ApiState<PaginatedReservations>> {
        Tracer.trace { "page=$page" }
        // Same request as fetchClassHistory; both go through reservationPage.
        return reservationPage(upcoming, order, page, pageSize)
    }

    fun fetchClassHistory(upcoming: Boolean, order: ReservationOrder, page: Int, pageSize: Int): Flow<ApiState<PaginatedReservations>> {
        Tracer.trace { "page=$page" }
        return reservationPage(upcoming, order, page, pageSize)
    }

    private fun reservationPage(upcoming: Boolean, order: ReservationOrder, page: Int, pageSize: Int) = apiFlow {
        // Status is null here, unlike getPastReservations.
        val response = apiClient.reservations(upcoming, order, null, page, pageSize)
        // Overwritten by every page load, so it holds the count from the latest response: loading
        // page 2 of a 5-page list sets it to 5.
        totalPages = response.meta.totalPages
        PaginatedReservations(response.results)
    }

    fun getPurchasedAddons(reservationId: String): Flow<ApiState<List<LineItem>>> {
        Tracer.trace { reservationId }
        return apiFlow { apiClient.purchasedAddons(reservationId) }
    }

    fun checkIn(reservationId: String): Flow<ApiState<Reservation>> {
        Tracer.trace { reservationId }
        return apiFlow { apiClient.checkIn(reservationId) }
    }

    fun getTenantConfig(): Flow<ApiState<TenantConfig>> {
        Tracer.trace()
        return apiFlow { apiClient.tenantConfig() }
    }

    fun fetchTrackingConsentCopy(): Flow<ApiState<TrackingConsentCopy>> {
        Tracer.trace()
        return apiFlow { apiClient.trackingConsentCopy() }
    }

    fun fetchConsentForm(version: String, required: Boolean, optIn: Boolean): TrackingConsentForm {
        Tracer.trace { "version=$version, optIn=$optIn" }
        // Builds the form locally without a request; pass it to submitConsentForm to send it.
        return TrackingConsentForm(version, required, optIn)
    }

    fun submitConsentForm(form: TrackingConsentForm): Flow<ApiState<TrackingConsentForm>> {
        Tracer.trace()
        return apiFlow { apiClient.submitTrackingConsent(form) }
    }

    /** Uploads [image] ([mimeType]) as the profile picture; observers of the account see the change. */
    fun uploadProfileImage(image: ByteArray, mimeType: String): Flow<ApiState<Account>> {
        Tracer.trace()
        // The form field is "image" and the file name is "profile"; an unparseable mimeType gives
        // a null media type, so the part carries no content type.
        val part = MultipartBody.Part.createFormData("image", "profile", image.toRequestBody(mimeType.toMediaTypeOrNull()))
        // The returned account replaces the cached one, as in getAccount.
        return apiFlow { apiClient.uploadProfileImage(part).also { account.value = it } }
    }
}
