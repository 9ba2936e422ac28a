package state

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.TenantConfig

/**
 * What the create-account screen shows.
 */
sealed class CreateAccountState {
    data class Error(val message: String?) : CreateAccountState()
    object Submitting : CreateAccountState()
    /** The account exists; [token] signs the new user in. */
    data class Success(val token: String) : CreateAccountState()
    /** The tenant configuration, to open its terms of service. */
    data class ReceivedLegal(val config: TenantConfig) : CreateAccountState()
    /** A location was chosen; its tenant configuration is needed. */
    object LoadingConfiguration : CreateAccountState()
    object FetchConfiguration : CreateAccountState()
    data class SuccessConfiguration(val config: TenantConfig) : CreateAccountState()
    object LoadingLocation : CreateAccountState()
    data class SuccessLocation(val location: Location) : CreateAccountState()
    /**
     * Every failing field at once; being a set, two equal errors count once.
     */
    data class InValid(val errors: Set<ValidationError>) : CreateAccountState()
    data class OpenPrivacyPolicy(val url: String) : CreateAccountState()
    /**
     * Kept apart from OpenPrivacyPolicy, so the screen can tell the two links apart.
     */
    data class OpenCaresidentsPrivacyPolicy(val url: String) : CreateAccountState()
}
