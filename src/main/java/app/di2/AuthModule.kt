/*
 * Supplies one app-wide AuthProvider, built as an AuthProviderImpl around the injected AuthManager
 * and shared by everything in the singleton graph.
 */
package app.di2

import app.auth.AuthManager
import app.auth.AuthProvider
import app.auth.AuthProviderImpl
import logging.Tracer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class AuthModule {

    init {
        Tracer.traceInit()
    }

    @Provides
    @Singleton
    fun createAuthProvider(authManager: AuthManager): AuthProvider {
        Tracer.trace()
        return AuthProviderImpl(authManager)
    }
}
