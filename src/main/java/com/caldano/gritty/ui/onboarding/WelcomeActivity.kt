/*
 * Welcome screen that signs a user in through an OAuth authorization-code flow run in a browser
 * custom tab, or sends them to account creation first. onCreate loads the tenant configuration,
 * themes the screen and wires the buttons. Login and a successful account-creation result both go
 * through startAuthFlow, which builds the AppAuth request and launches it with a PendingIntent
 * that targets this activity. The redirect comes back as an intent read in onStart or onNewIntent;
 * handleAuthResponse exchanges the code for tokens, and handleTokenExchange stores them and
 * replaces the task with the home screen.
 */
package com.caldano.gritty.ui.onboarding

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.AuthManager
import auth.AuthorizationServiceProvider
import auth.BrowserNotFoundException
import app.ui.style.ButtonColor
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.st8.R
import app.ui.common.CustomTabsIntents
import app.ui.common.SessionCounter
import app.ui.common.SnackbarStyler
import com.caldano.st8.databinding.ActivityWelcomeBinding
import javax.inject.Inject
import app.lifecycle.AutoInjectable
import logging.Tracer.debug
import logging.Tracer.error
import logging.Tracer.info
import logging.Tracer.logException
import logging.Tracer.verbose
import logging.Tracer.warn
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import app.tenant.TenantPreferences
import app.theme.ThemePersistence
import app.util.PicassoWrapper

class WelcomeActivity : BaseActivity(), AutoInjectable {

    init {
        verbose()
    }

    @Inject
    lateinit var authorizationServiceProvider: AuthorizationServiceProvider

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var visibilityProxy: SessionCounter

    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    @Inject
    lateinit var themePersistence: ThemePersistence

    @Inject
    lateinit var sharedPrefsRepository: TenantPreferences

    /**
     * Set in onCreate and cleared in onDestroy; getBinding asserts non-null, so any view access
     * outside that window throws.
     */
    private var binding: ActivityWelcomeBinding? = null

    /**
     * Replaced on each auth attempt and disposed first, so at most one instance created here is
     * held; it stays null if no browser was found.
     */
    private var authorizationService: AuthorizationService? = null

    /**
     * Raised in onCreate from the launch extras and consumed once in onResume, so the
     * deleted-account message appears once per creation.
     */
    private var accountDeletedShown = false

    /**
     * Must be loaded in onCreate before setupCustomCreateAccount or the custom create-account
     * click reads it, or lateinit access throws.
     */
    private lateinit var tenantConfig: TenantConfig

    /**
     * Handle the result of authorization
     * If we have an authorization response, exchange the code into a token
     * If we have an exception, handle it
     *
     * @param response - the authorization response, if any
     * @param exception - the authorization exception, if any
     */
    private fun handleAuthResponse(response: AuthorizationResponse?, exception: AuthorizationException?) {
        // Exactly one of the two arguments is expected; when the intent carries neither, no branch
        // below runs and the screen stays as it was.
        debug { "response=$response, exception=$exception" }
        if (exception != null) {
            getBinding().progressBar.visibility = View.GONE
            // A state mismatch only hides the spinner and logs a warning; no dialog is shown,
            // unlike every other authorization error.
            if (exception.code == AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.code) {
                warn { "exception code 9 - AuthState mismatch happens when logging out from IDP - external auth" }
            } else {
                logException(exception) { "Authorization failed" }
                info { "AlertDialog - Something went wrong" }
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.ex_something_went_wrong))
                    .setMessage(getString(R.string.try_again_msg))
                    .show()
            }

        } else if (response != null) {
            // The spinner stays visible while the asynchronous token request runs;
            // handleTokenExchange hides it on failure.
            getBinding().progressBar.visibility = View.VISIBLE
            info { "authorizationService?.performTokenRequest" }
            // If the service is null, the safe call skips the request and the spinner is left
            // visible.
            authorizationService?.performTokenRequest(
                response.createTokenExchangeRequest()
            ) { tokenResponse, tokenException ->
                handleTokenExchange(response, tokenResponse, tokenException)
            }
        }
    }

    /**
     * Once the authorization code had been exchanged for a token,
     * handle the result of the request
     * If the tokenRequest is successful, store the authState in storage
     * If not, inspect the exception
     *
     * @param tokenResponse - the response from the tokenRequest
     * @param tokenException - the exception from the tokenRequest
     */
    private fun handleTokenExchange(
        authResponse: AuthorizationResponse,
        tokenResponse: TokenResponse?, tokenException: AuthorizationException?
    ) {
        info { "tokenRespons=$tokenResponse" }
        if (tokenException != null) {
            logException(tokenException) { "Token Exchange failed" }
            info { "AlertDialog - Something went wrong" }
            getBinding().progressBar.visibility = View.GONE
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.ex_something_went_wrong))
                    .setMessage(getString(R.string.try_again_msg))
                    .show()

        } else if (tokenResponse != null) {
            // tokenException is null on this branch, so the stored state is built from a
            // successful response pair.
            val authState = AuthState(authResponse, tokenResponse, tokenException)
            info { "authManager.saveAuthState($authState)" }
            authManager.saveAuthState(authState)
            // The access token is saved separately from the full AuthState, so the manager holds
            // both forms.
            authManager.saveAccessToken(tokenResponse.accessToken)

            info { "startActivity HomeActivity" }
            val homeActivityIntent = Intent(this, HomeActivity::class.java)
            // Clearing the task and starting a new one removes this welcome screen from the back
            // stack, so Back from home does not return here.
            homeActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(homeActivityIntent)
        } else {
            // Neither a token nor an exception came back; it is treated like a failure with the
            // same dialog.
            error { "Token Request Returned Null Token" }
            getBinding().progressBar.visibility = View.GONE
            info { "AlertDialog - Something went wrong" }
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.ex_something_went_wrong))
                .setMessage(getString(R.string.try_again_msg))
                .show()
        }
    }

    /**
     * Start the authorization flow in a custom tab
     *
     * @param ephemeralToken - token from account creation; when null the user is prompted to log in
     */
    private fun startAuthFlow(ephemeralToken: String?) {
        debug { "ephemeralToken=${if (ephemeralToken != null) "<redacted>" else "null"}" }
        // Any service from an earlier attempt is disposed before a new one is created.
        authorizationService?.dispose()
        authorizationService = try {
            authorizationServiceProvider.getAuthorizationService()
        } catch (e: BrowserNotFoundException) {
            error { "AlertDialog - No Browser App Found, ex=$e" }
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.no_browser_app_found))
                .setMessage(getString(R.string.required_browser_msg))
                .show()
            // Without a service there is nothing to launch, so the flow stops after the dialog.
            return
        }
        val authority = getString(R.string.tenant_authority)
        // Endpoints are plain string concatenation, so the authority and endpoint resources must
        // carry any separator themselves.
        val tokenUri = authority + getString(R.string.token_endpoint)
        var authUri = authority + getString(R.string.auth_endpoint)
        val serviceConfig = if (ephemeralToken != null) {
            // The ephemeral token travels as a query parameter on the authorization endpoint,
            // letting the server sign in the newly created account; the token endpoint is
            // unchanged.
            authUri = Uri.parse(authUri)
                .buildUpon()
                .appendQueryParameter("ephemeral_token", ephemeralToken)
                .build().toString()
            AuthorizationServiceConfiguration(Uri.parse(authUri), Uri.parse(tokenUri))
        } else {
            AuthorizationServiceConfiguration(Uri.parse(authUri), Uri.parse(tokenUri))
        }

        val builder = AuthorizationRequest.Builder(
            serviceConfig,
            getString(R.string.client_id),
            /* responseType */ ResponseTypeValues.CODE,
            Uri.parse(getString(R.string.auth_redirect_uri))
        )
        // without an ephemeral token, always ask the user to log in
        if (ephemeralToken == null) {
            // prompt=login together with max_age=0 asks the server to make the user authenticate
            // again rather than reuse an existing browser session.
            builder.setPrompt("login")
            builder.setAdditionalParameters(mapOf("max_age" to "0"))
        }
        builder.setScope(getString(R.string.scope))

        var pendingIntentFlags = 0
        // Android 12 (API 31) and later require an explicit mutability flag on a PendingIntent;
        // below that, no flag is passed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            pendingIntentFlags = PendingIntent.FLAG_MUTABLE
        }
        val authIntent = builder.build()
        verbose { "authorizationRequest=$authIntent" }
        try {
            info { "authorizationService?.performAuthorizationRequest" }
            authorizationService?.performAuthorizationRequest(
                authIntent,
                PendingIntent.getActivity(
                    this, authIntent.hashCode(),
                    Intent(this, WelcomeActivity::class.java), pendingIntentFlags
                ),
                CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(themePersistence.getIconColor())
                            .setSecondaryToolbarColor(themePersistence.getBackgroundColor())
                            .setNavigationBarColor(themePersistence.getNavigationColor())
                            .setNavigationBarDividerColor(themePersistence.getBackgroundColor())
                            .build()
                    )
                    .build()
            )
        } catch (ex: ActivityNotFoundException) {
            error { "ex=$ex" }
            try {
                info { "recover, then authorizationService?.performAuthorizationRequest(" }
                authorizationService?.dispose()
                // The retry asks the provider for a service with the flag set and omits the custom
                // tab styling, giving the launch a second path before giving up.
                authorizationService = authorizationServiceProvider.getAuthorizationService(true)
                authorizationService?.performAuthorizationRequest(
                    authIntent,
                    PendingIntent.getActivity(
                        this, authIntent.hashCode(),
                        Intent(this, WelcomeActivity::class.java), pendingIntentFlags
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                error { "AlertDialog - No Browser App Found, ex=$ex" }
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.no_browser_app_found))
                    .setMessage(getString(R.string.required_browser_msg))
                    .show()
                // Returns before the progress bar line below, so a failed retry leaves the screen
                // untouched after the dialog.
                return
            }
        }
        getBinding().progressBar.visibility = visibilityProxy.count
    }

    private fun getBinding(): ActivityWelcomeBinding {
        return binding!!
    }

    /**
     * Sets up the create account button for tenants with custom client auth:
     * hidden when no custom client create account URL is set, otherwise it opens that URL
     */
    private fun setupCustomCreateAccount() {
        debug()

        // hide the create account button if the tenant's custom client create account URL is not set
        if (tenantConfig.customClientCreateAccountUrl.isNullOrBlank()) {
            info { "Custom client create account URL is either null or empty. Hiding create account button and updating button text copy" }

            // hide the create account button
            getBinding().createAccountButton.visibility = View.GONE

            // update the copy on the login button
            getBinding().loginButton.text =
                resources.getString(R.string.log_in_or_create_account)

        } else {
            // if custom client create account URL is set use it for the button click
            info { "IDP account has custom create account url=${tenantConfig.customClientCreateAccountUrl}" }
            getBinding().createAccountButton.apply {
                setButtonStyleOutlined(ButtonColor.DYNAMIC)
                visibility = View.VISIBLE
                // The tenant's own create-account page opens in a custom tab, not in
                // CreateAccountActivity.
                setOnClickListener(::onCustomCreateAccountClick)
            }
        }
    }

    private fun onCustomCreateAccountClick(view: View) {
        info { "CLICK: createAccountButton navigate to Url=${tenantConfig.customClientCreateAccountUrl}" }
        CustomTabsIntents.buildCustomTabsIntent(themePersistence, this)
            .launchUrl(this, Uri.parse(tenantConfig.customClientCreateAccountUrl))
    }

    private fun onCreateAccountClick(view: View) {
        info { "CLICK: createAccountButton startActivityForResult CreateAccountActivity" }
        // The result comes back to onActivityResult under this request code.
        startActivityForResult(Intent(this, CreateAccountActivity::class.java), REQUEST_ACTIVITY_CREATE_ACCOUNT)
    }

    private fun onLoginClick(view: View) {
        info { "CLICK: loginButton - createAuthRequest" }
        startAuthFlow(null)
    }

    private fun showSnackbar(message: String) {
        debug { "message=$message" }
        val snackbar = Snackbar.make(getBinding().snackbarAnchor, message, Snackbar.LENGTH_LONG)
        // Anchoring to snackbarAnchor places the message relative to that view, not the bottom of
        // the window.
        SnackbarStyler.style(snackbar)
    }

    /**
     * [CreateAccountActivity] was finished with the provided ephemeral token, should be provided to [AuthorizationService] to sign the user in.
     * Starts auth flow like [onLoginClick] but providing an ephemeral token instead of the login prompt
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a matching request code with RESULT_OK starts sign-in. A missing "ephemeral_token"
        // extra yields null, which falls back to the prompted login flow.
        debug { "requestCode=$requestCode, resultCode=$resultCode, data=$data" }
        if (requestCode == REQUEST_ACTIVITY_CREATE_ACCOUNT && resultCode == Activity.RESULT_OK) {
            info { "Activity.RESULT_OK" }
            val ephemeralToken = data?.getStringExtra("ephemeral_token")

            startAuthFlow(ephemeralToken)
        }
        // super is called for every result so results for other request codes still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        debug { "savedInstanceState=$savedInstanceState" }
        super.onCreate(savedInstanceState)
        // The binding is inflated before anything else touches views, because getBinding throws
        // while it is null.
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        intent?.extras?.let {
            if (it.getBoolean("ACCOUNT_DELETED")) {
                info { "Account deleted!" }
                accountDeletedShown = true
            }
        }

        tenantConfig = sharedPrefsRepository.loadTenantConfig()
        getBinding().brandName.text = tenantConfig.brandName
        // Custom-client tenants get tighter guidelines and a create button that depends on their
        // URL; other tenants always show the built-in create-account screen.
        if (tenantConfig.isCustomClientAuthEnabled) {
            updateGuidelinePercent()
            setupCustomCreateAccount()
        } else {
            getBinding().createAccountButton.apply {
                setButtonStyleOutlined(ButtonColor.DYNAMIC)
                setOnClickListener(::onCreateAccountClick)
                visibility = View.VISIBLE
            }
        }
        getBinding().loginButton.setOnClickListener(::onLoginClick)

        getBinding().background.setBackgroundColor(themePersistence.getBackgroundColor())
        getBinding().accentView.backgroundTintList =
            ColorStateList.valueOf(themePersistence.getBackgroundColor())
        getBinding().iconView.setColorFilter(themePersistence.getIconColor())

        // The logo is loaded only when a URL is stored; the image is fit within 80 dp square,
        // never enlarged, and centered.
        val logoUrl = themePersistence.getLogoUrl()
        logoUrl?.let {
            info { "picassoWrapper.load(${themePersistence.getLogoUrl()})" }

            picassoWrapper.load(it)?.resize(
                SnackbarStyler.dpToPx(80),
                SnackbarStyler.dpToPx(80)
            )?.onlyScaleDown()?.centerInside()?.into(getBinding().logoImage)
        }
    }

    override fun onDestroy() {
        debug()
        // The service is disposed before super.onDestroy so its browser connection is released,
        // and the binding is cleared last.
        authorizationService?.dispose()
        super.onDestroy()
        binding = null
    }

    /**
     * Called after we get a redirect from the authorization page
     * Should handle exchanging the code to a token
     *
     * @param intent - the intent that we get back with the auth response
     */
    override fun onNewIntent(intent: Intent) {
        debug { "intent=$intent" }
        super.onNewIntent(intent)
        // With singleTop or similar launch modes, the redirect arrives here rather than creating a
        // new activity, and is handled directly.
        if (intent != null)
            handleAuthResponse(
                AuthorizationResponse.fromIntent(intent),
                AuthorizationException.fromIntent(intent)
            )
    }

    override fun onResume() {
        debug()
        super.onResume()
        if (accountDeletedShown) {
            accountDeletedShown = false
            showSnackbar(getString(R.string.account_deleted))
        }
    }

    /**
     * In onStart we will handle the intent that generated this activity lifecycle
     * Happens after our custom tab flow with the returned auth intent
     */
    override fun onStart() {
        debug()
        super.onStart()
        // The spinner is reset on every start; handleAuthResponse shows it again only when a code
        // exchange begins.
        getBinding().progressBar.visibility = View.GONE
        // getIntent holds the intent that launched this activity; after the custom tab redirect it
        // carries the auth response, otherwise both parsed values are absent and nothing happens.
        intent?.let {
            handleAuthResponse(
                AuthorizationResponse.fromIntent(it),
                AuthorizationException.fromIntent(it)
            )
        }
    }

    /**
     * Moves the top guideline to 20% and the bottom one to 80% of the parent; the params are set
     * back on each view so the new percent takes effect.
     */
    private fun updateGuidelinePercent() {
        var layoutParams: ConstraintLayout.LayoutParams =
            getBinding().topGuideline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = 0.20f
        getBinding().topGuideline.layoutParams = layoutParams
        layoutParams = getBinding().bottomGuideline.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = 0.8f
        getBinding().bottomGuideline.layoutParams = layoutParams
    }

    companion object {
        /**
         * Request code matched in onActivityResult for the CreateAccountActivity result.
         */
        private const val REQUEST_ACTIVITY_CREATE_ACCOUNT = 47897
    }
}
