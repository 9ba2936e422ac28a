package app.auth

/**
 * Gives the network layer the bearer token of the signed-in user.
 */
interface AuthProvider {
    /**
     * May be null. Callers must cope with a user who is not signed in.
     */
    fun getAccessToken(): String?
}
