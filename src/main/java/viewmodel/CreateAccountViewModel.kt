/*
 * Validates the create-account form and submits it. It also fetches the tenant configuration
 * behind the legal links and the configuration step, and reloads a chosen location from the region
 * list. Each request goes through collect, which keeps one job: starting any request cancels the
 * previous one. Success is passed to a per-call handler, and an error becomes an Error state.
 * Loading is never rendered by collect, so callers render their own loading states first.
 */
package viewmodel

import android.content.res.Resources
import android.util.Patterns
import api.ApiClient
import app.tenant.AccountRepository
import app.tenant.RegionRepository
import app.tenant.apiFlow
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.st8.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer
import state.CreateAccountState
import state.ValidationError
import javax.inject.Inject

/**
 * Checks and submits the create-account form, and fetches what the form links to (terms, privacy
 * policies) and the chosen location's configuration. Every result goes to [view].
 */
class CreateAccountViewModel @Inject constructor(
    private val view: CreateAccountContract,
    private val apiClient: ApiClient,
    private val accountRepository: AccountRepository,
    private val regionRepository: RegionRepository,
    private val resources: Resources,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Shared by every request, e.g. calling fetchLocation while createAccount is submitting drops
     * the submit's result.
     */
    private var job: Job? = null

    fun showValidationError(error: ValidationError) {
        Tracer.trace { "$error" }
        // Shows this error alone, replacing any set shown before.
        view.renderState(CreateAccountState.InValid(setOf(error)))
    }

    /**
     * All three legal links fetch the tenant configuration anew through withConfig, each
     * cancelling any running request.
     */
    fun openTermsOfService() = withConfig { view.renderState(CreateAccountState.ReceivedLegal(it)) }

    fun openPrivacyPolicy() = withConfig { view.renderState(CreateAccountState.OpenPrivacyPolicy(it.privacyPolicy)) }

    fun openCaResidentsPrivacyPolicy() =
        withConfig { view.renderState(CreateAccountState.OpenCaresidentsPrivacyPolicy(it.californiaPrivacyPolicy)) }

    /** A location was chosen: the screen now loads the configuration that goes with it. */
    fun onLocationSelected() {
        Tracer.trace()
        // Only tells the screen; nothing is fetched here.
        view.renderState(CreateAccountState.LoadingConfiguration)
    }

    fun fetchConfiguration() {
        Tracer.trace()
        view.renderState(CreateAccountState.FetchConfiguration)
        // FetchConfiguration is rendered first. SuccessConfiguration follows on success, and Error
        // on failure.
        withConfig { view.renderState(CreateAccountState.SuccessConfiguration(it)) }
    }

    /** Loads [location] again from the studio list, falling back to the one given. */
    fun fetchLocation(location: Location) {
        Tracer.trace { location.id }
        view.renderState(CreateAccountState.LoadingLocation)
        collect(regionRepository.getRegionLocations()) { regions ->
            val found = regions.flatMap { it.locations }.firstOrNull { it.id == location.id }
            view.renderState(CreateAccountState.SuccessLocation(found ?: location))
        }
    }

    fun createAccount(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        phoneNumber: String,
        pronouns: String,
        isTermsAccepted: Boolean,
        isNewsletterOptIn: Boolean,
        isSmsOptIn: Boolean,
        location: Location?,
        emailMarketingOptInCopy: String?,
        smsMarketingOptInCopy: String?
    ) {
        Tracer.trace()
        val errors = mutableSetOf<ValidationError>()
        // All checks run before anything is sent, so every error shows together. For example, a
        // blank first name and unaccepted terms give InValid with FirstName and Message. Phone
        // number and pronouns are not checked, and the password is checked only for emptiness.
        if (firstName.isBlank()) errors.add(ValidationError.FirstName(resources.getString(R.string.first_name_required)))
        if (lastName.isBlank()) errors.add(ValidationError.LastName(resources.getString(R.string.last_name_required)))
        // The whole email string must match Patterns.EMAIL_ADDRESS.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errors.add(ValidationError.Email(resources.getString(R.string.email_invalid)))
        }
        if (password.isEmpty()) errors.add(ValidationError.Password(resources.getString(R.string.password_required)))
        if (location == null) {
            errors.add(ValidationError.PreferredLocation(resources.getString(R.string.preferred_location_required)))
        }
        if (!isTermsAccepted) errors.add(ValidationError.Message(resources.getString(R.string.terms_required)))
        if (errors.isNotEmpty()) {
            view.renderState(CreateAccountState.InValid(errors))
            return
        }
        view.renderState(CreateAccountState.Submitting)
        // Each marketing copy is sent only with its opt-in, e.g. isNewsletterOptIn false sends a
        // null email_marketing_opt_in_copy. home_location cannot be null here, because a null
        // location was rejected above.
        val fields = mapOf(
            "first_name" to firstName,
            "last_name" to lastName,
            "email" to email,
            "password" to password,
            "phone_number" to phoneNumber,
            "pronouns" to pronouns,
            "home_location" to location?.id,
            "newsletter_opt_in" to isNewsletterOptIn,
            "sms_opt_in" to isSmsOptIn,
            "email_marketing_opt_in_copy" to emailMarketingOptInCopy.takeIf { isNewsletterOptIn },
            "sms_marketing_opt_in_copy" to smsMarketingOptInCopy.takeIf { isSmsOptIn }
        )
        collect(apiFlow { apiClient.createAccount(fields) }) {
            // The ephemeral token from the response is passed to the screen to sign the new user
            // in.
            view.renderState(CreateAccountState.Success(it.ephemeralToken))
        }
    }

    private fun withConfig(onSuccess: (TenantConfig) -> Unit) = collect(accountRepository.getTenantConfig(), onSuccess)

    /** Collects [flow], passing a success to [onSuccess] and an error to the screen. */
    private fun <T> collect(flow: Flow<ApiState<T>>, onSuccess: (T) -> Unit) {
        job?.cancel()
        // flowOn comes before onEach, so only the upstream request runs on io. onSuccess and
        // renderState run in coroutineScope's context.
        job = flow.flowOn(dispatcher.io())
            .onEach { result ->
                when (result) {
                    is ApiState.Loading -> Unit
                    is ApiState.Success -> onSuccess(result.model)
                    is ApiState.Error -> view.renderState(
                        CreateAccountState.Error(ErrorMessageFactory.create(result.throwable))
                    )
                }
            }
            .launchIn(coroutineScope)
    }
}
