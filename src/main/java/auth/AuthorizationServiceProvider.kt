package auth

import android.content.Context
import logging.Tracer
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.browser.VersionedBrowserMatcher
import javax.inject.Inject

/**
 * Makes the AppAuth service that runs the sign-in in a browser. By default only browsers that
 * show Custom Tabs are used; [anyBrowser] accepts any browser on the device.
 */
class AuthorizationServiceProvider @Inject constructor(private val context: Context) {

    fun getAuthorizationService(anyBrowser: Boolean = false): AuthorizationService {
        Tracer.trace { "anyBrowser=$anyBrowser" }
        val matcher: BrowserMatcher = if (anyBrowser) {
            AnyBrowserMatcher.INSTANCE
        } else {
            BrowserAllowList(
                VersionedBrowserMatcher.CHROME_CUSTOM_TAB,
                VersionedBrowserMatcher.SAMSUNG_CUSTOM_TAB,
                VersionedBrowserMatcher.FIREFOX_CUSTOM_TAB
            )
        }
        BrowserSelector.select(context, matcher) ?: throw BrowserNotFoundException()
        return AuthorizationService(
            context,
            AppAuthConfiguration.Builder().setBrowserMatcher(matcher).build()
        )
    }
}
