package auth

/**
 * Whether someone is signed in; screens that need a user ask this before they show.
 */
interface AuthState {
    fun isLoggedIn(): Boolean
}
