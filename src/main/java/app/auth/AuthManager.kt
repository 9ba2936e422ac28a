package app.auth

import android.content.Context
import auth.AuthState
import logging.Tracer
import javax.inject.Inject

/**
 * Keeps the signed-in user's AppAuth state and access token in private preferences.
 */
class AuthManager @Inject constructor(context: Context) : AuthState {

    /**
     * MODE_PRIVATE makes the file readable by this app only.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun saveAuthState(authState: net.openid.appauth.AuthState) {
        Tracer.trace()
        // apply writes to disk in the background. Reads made afterwards already see the new value.
        preferences.edit().putString(KEY_AUTH_STATE, authState.jsonSerializeString()).apply()
    }

    /** The stored AppAuth state, or null when nobody has signed in. */
    fun getAuthState(): net.openid.appauth.AuthState? =
        preferences.getString(KEY_AUTH_STATE, null)?.let { net.openid.appauth.AuthState.jsonDeserialize(it) }

    /**
     * Saving null removes the key, so isLoggedIn turns false.
     */
    fun saveAccessToken(accessToken: String?) {
        Tracer.trace()
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply()
    }

    fun getAccessToken(): String? = preferences.getString(KEY_ACCESS_TOKEN, null)

    /**
     * An empty token counts as signed out, as does a missing one.
     */
    override fun isLoggedIn(): Boolean = !getAccessToken().isNullOrEmpty()

    /** Forgets the user, so the next start shows the welcome screen. */
    fun clear() {
        Tracer.trace()
        // commit, not apply, so the preferences are gone from disk before clear returns.
        preferences.edit().clear().commit()
    }

    companion object {
        private const val PREFERENCES_NAME = "auth"
        private const val KEY_AUTH_STATE = "auth_state"
        private const val KEY_ACCESS_TOKEN = "access_token"
    }
}
