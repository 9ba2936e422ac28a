package inject

/**
 * The upload of a new profile image, as the profile image dialog shows it.
 */
sealed class ProfileImageState {
    /**
     * Nothing picked yet. The state machine never renders Init itself.
     */
    object Init : ProfileImageState()
    object Loading : ProfileImageState()
    data class Error(val message: String) : ProfileImageState()
    object Success : ProfileImageState()
}
