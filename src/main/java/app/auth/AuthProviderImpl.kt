package app.auth

/**
 * Reads the token from the AuthManager on every call, so a new sign-in applies at once.
 */
class AuthProviderImpl(private val authManager: AuthManager) : AuthProvider {
    /**
     * Returns null after AuthManager.clear, since the preferences are emptied.
     */
    override fun getAccessToken(): String? = authManager.getAccessToken()
}
