package com.caldano.gritty.ui.onboarding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import branding.BrandColor
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.caldano.st8.databinding.CreateAccountBinding
import extensions.getParams
import extensions.htmlToSpanned
import app.ui.common.setDebouncedClickListener
import extensions.setParams
import app.ui.common.style
import app.flags.FeatureFlagStore
import javax.inject.Inject
import account.profile.dialog.LocationSelectDialogFragment
import logging.Tracer
import app.theme.ThemePersistence
import app.tenant.TenantPreferences
import state.CreateAccountState
import state.ValidationError
import app.util.get
import ui.statusbar.setStatusBarColor
import analytics.TapEvent
import analytics.EventAnalytics
import viewmodel.CreateAccountContract
import viewmodel.CreateAccountViewModel

/**
 * An account creation screen.
 */
class CreateAccountActivity : BaseActivity(), HasAndroidInjector, CreateAccountContract {
    init {
        Tracer.created()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * The view model.
     */
    @Inject
    lateinit var createAccountViewModel: CreateAccountViewModel

    /**
     * For Theme Management.
     */
    @Inject
    lateinit var themePersistence: ThemePersistence

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var featureFlagManager: FeatureFlagStore

    /**
     * Event Tracking
     */
    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    /**
     * ViewBinding
     */
    private var _binding: CreateAccountBinding? = null
    /**
     * This throws once onDestroy has cleared the binding, so callbacks that run late, such as the
     * delayed scroll, must not run after destruction.
     */
    private val binding get() = _binding!!

    /**
     * The delayed scroll to the bottom, kept so onDestroy can remove it while it is still pending.
     */
    private val scrollToBottom = Runnable { fullScrollDown() }

    /**
     * The preferred location configured by the user.
     */
    private var selectedLocation: Location? = null

    /**
     * The tenant configuration for the selected location
     */
    private var tenantConfig: TenantConfig? = null


    override fun androidInjector(): AndroidInjector<Any> {
        Tracer.enter()

        return fragmentInjector
    }

    /**
     * @return indication if the "account creation TC copy" feature flag is on or off.
     */
    fun getIsNewAccountCreationEnabled(): Boolean {
        Tracer.enter()

        val flagValue: Boolean = featureFlagManager.isNewAccountCreationTcCopyEnabled()
        Tracer.v { "FeatureFlag: enableNewAccountCreationTCCopy=$flagValue" }

        return flagValue
    }

    /**
     * Activity created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.enter()
        super.onCreate(savedInstanceState)

        _binding = CreateAccountBinding.inflate(layoutInflater)

        val view: View = binding.root
        setContentView(view)

        // style the action bar
        setStatusBarColor(BrandColor.PRIMARY)
        binding.toolbarLayout.toolbar.setBackgroundColor(themePersistence.primaryColor())
        // use the custom action bar view
        binding.toolbarLayout.toolbarTitle.text = getText(R.string.create_account)
        // use the back arrow
        val backArrow: Drawable? = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        backArrow?.let { arrow ->
            DrawableCompat.setTint(
                arrow,
                themePersistence.onPrimaryColor()
            )
            binding.toolbarLayout.toolbar.navigationIcon = arrow
        }
        // style the action bar
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.locationSelector.setDebouncedClickListener {
            Tracer.v { "CLICK: locationSelector" }

            // show the progress until a location is chosen
            showProgress()
            scheduleScrollToBottom()

            // track with analytics
            eventAnalytics.trackScreenEvent(TapEvent.SIGN_UP_PREFERRED_STUDIO_TAPPED)

            val dialog = LocationSelectDialogFragment()
            // The listener ignores a null location, so the previous selection and the error state
            // are kept unchanged.
            dialog.setLocationListener(locationListener)
            // Restore normal state if the user canceled the location selection
            dialog.setDismissListener {
                hideProgress()
            }

            Tracer.v { "show(supportFragmentManager" }
            dialog.show(supportFragmentManager, "TAG")
        }

        // react to the Terms of Service link tap
        binding.termsOfServiceLink.setOnClickListener { view ->
            onTermsLinkClick(view)
        }

        // react to the Privacy Policy link tap
        binding.privacyPolicyLink.setOnClickListener { view ->
            onPrivacyLinkClick(view)
        }

        // react to the California Residents Privacy Policy link tap
        binding.caResidentsPolicyLink.setOnClickListener { view ->
            onCaPolicyLinkClick(view)
        }

        // when the sign up button is tapped
        binding.buttonSignUp.setOnClickListener { view ->
            onSignUpClick(view)
        }

        // Add text change listeners to clear input field errors as the user retypes
        binding.editTextFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                Tracer.v { "CHANGED: editTextFirstName" }

                //clear error
                if (binding.textInputLayoutFirstName.isErrorEnabled) {
                    binding.textInputLayoutFirstName.isErrorEnabled = false
                }
            }
        })

        binding.editTextLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                Tracer.v { "CHANGED: editTextLastName" }

                //clear error
                if (binding.textInputLayoutLastName.isErrorEnabled) {
                    binding.textInputLayoutLastName.isErrorEnabled = false
                }
            }
        })

        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Tracer.v { "CHANGED: editTextEmail" }

                //clear error
                if (binding.textInputLayoutEmail.isErrorEnabled) {
                    binding.textInputLayoutEmail.isErrorEnabled = false
                }
            }
        })

        binding.editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Tracer.v { "CHANGED: editTextPassword" }

                //clear error
                if (binding.textInputLayoutPassword.isErrorEnabled) {
                    binding.textInputLayoutPassword.isErrorEnabled = false
                }
            }
        })

        // Open the location selector from the keyboard action when no location was chosen yet.
        binding.editTextPhoneNumber.setOnEditorActionListener { view, actionId, _ ->
            onPhoneEditorAction(view, actionId)
        }
        // Clear errors as the user retypes
        binding.editTextPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Tracer.v { "CHANGED: editTextPhoneNumber" }

                //clear error
                if (binding.textInputLayoutPhoneNumber.isErrorEnabled) {
                    binding.textInputLayoutPhoneNumber.isErrorEnabled = false
                }
            }
        })

        binding.editTextPronouns.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Tracer.v { "CHANGED: editTextPronouns" }

                //clear error
                if (binding.textInputLayoutPronouns.isErrorEnabled) {
                    binding.textInputLayoutPronouns.isErrorEnabled = false
                }
            }
        })

        binding.switchSmsTextingConfirm.setOnCheckedChangeListener { buttonView, isChecked ->
            onSmsOptInChanged(buttonView, isChecked)
        }

        // show the mobile number copy with the configured brand name
        val sharedPreferences = preferencesManager.getPreferences(preferencesManager.getDefaultPreferencesName())
        val key = TenantPreferences.brandName
        // A missing brand name falls back to the localized studio name.
        val brandName: String = sharedPreferences.get<String>(key) ?: resources.getString(R.string.the_studio)

        val supportCopy = resources.getString(R.string.by_providing_your_mobile_number, brandName)
        binding.textProvidingMobileNumber.text = supportCopy

        // show the pronouns fields only when they are enabled
        val pronounsPreferences = preferencesManager.getPreferences(preferencesManager.getDefaultPreferencesName())
        val keyArePronounsEnabled = TenantPreferences.arePronounsEnabled
        val arePronounsEnabled: Boolean? = pronounsPreferences.get<Boolean>(keyArePronounsEnabled)
        Tracer.v { "arePronounsEnabled=$arePronounsEnabled" }

        // The pronoun fields are hidden only on an explicit false; a missing preference (null)
        // leaves them visible.
        if (arePronounsEnabled == false) {
            binding.editTextPronouns.visibility = View.GONE
            binding.textInputLayoutPronouns.visibility = View.GONE
        }

    }

    override fun onDestroy() {
        Tracer.enter()
        super.onDestroy()

        // A pending delayed scroll is removed and the binding is dropped here, so the destroyed
        // view hierarchy is not kept alive by this activity.
        binding.scrollView.removeCallbacks(scrollToBottom)
        _binding = null
    }

    private fun onTermsLinkClick(view: View) {
        Tracer.v { "CLICK: termsOfServiceLink" }
        createAccountViewModel.openTermsOfService()
    }

    private fun onSmsOptInChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Tracer.v { "CHECK: switchSmsTextingConfirm - isChecked=$isChecked" }

        if (!isChecked) {
            // Clear error if any
            binding.editTextPhoneNumber.error = null
            // Turning the switch off clears the error text and also disables the error display on
            // the layout.
            binding.textInputLayoutPhoneNumber.isErrorEnabled = false
        } else {
            // Error if no phone number entered
            val content: CharSequence = binding.editTextPhoneNumber.text.toString()
            // Turning the switch on with an empty phone number shows the error at once; the check
            // is repeated on sign-up, since the number can be erased afterwards.
            if (content.isEmpty()) {
                val errorMessage = resources.getString(R.string.phone_number_required)
                createAccountViewModel.showValidationError(ValidationError.PhoneNumber(errorMessage))
            }
        }
    }

    private fun onPrivacyLinkClick(view: View) {
        Tracer.v { "CLICK: privacyPolicyLink" }
        createAccountViewModel.openPrivacyPolicy()
    }

    private fun onCaPolicyLinkClick(view: View) {
        Tracer.v { "CLICK: caResidentsPolicyLink" }
        createAccountViewModel.openCaResidentsPrivacyPolicy()
    }

    private fun onSignUpClick(view: View) {
        Tracer.v { "CLICK: buttonSignUp" }

        // When text messages are selected, the phone number is required
        val contents = binding.editTextPhoneNumber.text
        // When SMS opt-in is on and the phone field is empty, the request is never submitted; only
        // a validation error is shown.
        if (binding.switchSmsTextingConfirm.isChecked && contents.toString().isEmpty()) {
            // error message when the field is blank
            val errorMessage = resources.getString(R.string.phone_number_required)
            createAccountViewModel.showValidationError(ValidationError.PhoneNumber(errorMessage))
        } else {
            // Submit the user data
            createAccountViewModel.createAccount(
                binding.editTextFirstName.text.toString(),
                binding.editTextLastName.text.toString(),
                binding.editTextEmail.text.toString().trim(),
                binding.editTextPassword.text.toString(),
                binding.editTextPhoneNumber.text.toString(),
                binding.editTextPronouns.text.toString(),
                binding.checkBoxTerms.isChecked,
                binding.checkBoxNewsletter.isChecked,
                binding.switchSmsTextingConfirm.isChecked,
                this.selectedLocation,
                this.tenantConfig?.emailMarketingOptInCopy,
                this.tenantConfig?.smsMarketingOptInCopy
            )
        }
    }

    /**
     * The listener of selected location.
     */
    private val locationListener = { location: Location? ->
        Tracer.enter()

        // update the location of the selected location
        if (location != null) {
            selectedLocation = location

            // Update display of the selected location
            binding.locationSelector.setText(location.name)

            // Clear error if previously set
            if (binding.textInputLayoutLocation.isErrorEnabled) {
                binding.textInputLayoutLocation.isErrorEnabled = false
            }

            createAccountViewModel.onLocationSelected()
        }
    }

    override fun renderState(state: CreateAccountState) {
        Tracer.enter { "state=$state" }

        // only display an error message for as long it takes you to fill in more data
        clearFieldErrors()

        when (state) {
            is CreateAccountState.Error -> {
                Tracer.v { "CreateAccountState.Error" }
                // clear the spinner
                hideSpinner()
                // show error message
                val text = state.message ?: getString(R.string.ex_default_error_message)
                showSnackbar(text)
            }
            is CreateAccountState.Submitting -> {
                Tracer.v { "CreateAccountState.Submitting" }
                showSpinner()
            }
            is CreateAccountState.Success -> {
                Tracer.v { "CreateAccountState.Success" }
                val goToHome = Intent()
                // The caller receives the token under the "ephemeral_token" extra together with
                // RESULT_OK; the key must match what the launching screen reads.
                goToHome.putExtra("ephemeral_token", state.token)
                setResult(Activity.RESULT_OK, goToHome)
                finish()
            }
            is CreateAccountState.ReceivedLegal -> {
                Tracer.v { "CreateAccountState.ReceivedLegal" }
                // clear the spinner
                hideSpinner()

                // A null or empty terms-of-service URL leaves the user on this screen with the
                // spinner hidden and nothing opened.
                state.config.termsOfService?.let { url ->
                    if (url.isNotEmpty()) {
                        // open the terms of service
                        navigator.openUrl(url, this, themePersistence)
                    }
                }
            }
            is CreateAccountState.LoadingConfiguration -> {
                Tracer.v { "CreateAccountState.LoadingConfiguration" }

                showProgress()
                // Fetch the configuration for this tenant including the terms of service
                createAccountViewModel.fetchConfiguration()
            }
            is CreateAccountState.FetchConfiguration -> {
                Tracer.v { "CreateAccountState.FetchConfiguration" }

                showProgress()
            }
            is CreateAccountState.SuccessConfiguration -> {
                Tracer.v { "CreateAccountState.SuccessConfiguration, config=${state.config}" }

                tenantConfig = state.config

                // The configuration arrives before the location details are fetched, so
                // tenantConfig is stored first; applyLocationConfig later dereferences it with !!
                // and depends on this order.
                if (selectedLocation != null) {
                    // Fetch the selected location
                    createAccountViewModel.fetchLocation(selectedLocation!!)
                } else {
                    // The UI update is posted through runOnUiThread so it is safe even if the
                    // state is delivered off the main thread.
                    runOnUiThread {
                        showMissingDataError()
                    }
                }
            }
            is CreateAccountState.LoadingLocation -> {
                Tracer.v { "CreateAccountState.LoadingLocation" }

                showProgress()
            }
            is CreateAccountState.SuccessLocation -> {
                Tracer.v { "CreateAccountState.SuccessLocation, location=${state.location}" }

                selectedLocation = state.location
                runOnUiThread {
                    applyLocationConfig()
                }
            }
            is CreateAccountState.InValid -> {
                Tracer.v { "CreateAccountState.InValid" }

                // clear the processing of the request
                hideSpinner()

                // display each of the validation errors
                state.errors.forEach { error ->
                    when (error) {
                        is ValidationError.FirstName -> {
                            binding.textInputLayoutFirstName.error = error.message
                        }
                        is ValidationError.LastName -> {
                            binding.textInputLayoutLastName.error = error.message
                        }
                        is ValidationError.Email -> {
                            binding.textInputLayoutEmail.error = error.message
                        }
                        is ValidationError.Password -> {
                            binding.textInputLayoutPassword.error = error.message
                        }
                        is ValidationError.PhoneNumber -> {
                            binding.textInputLayoutPhoneNumber.error = error.message
                        }
                        is ValidationError.Pronouns -> {
                            binding.textInputLayoutPronouns.error = error.message
                        }
                        is ValidationError.PreferredLocation -> {
                            binding.textInputLayoutLocation.error = error.message
                        }
                        is ValidationError.Message -> {
                            showSnackbar(error.message)
                        }
                        else -> {
                            // Any other kind of validation error is only logged and never shown to
                            // the user.
                            Tracer.warn{"unexpected validationError=$error" }
                        }
                    }
                }
            }
            is CreateAccountState.OpenPrivacyPolicy -> {
                Tracer.v { "CreateAccountState.OpenPrivacyPolicy" }
                // An empty URL returns from renderState entirely, skipping anything after the when
                // block; nothing follows it in this method today.
                if (state.url.isEmpty()) return
                navigator.openUrl(state.url, this, themePersistence)
            }
            is CreateAccountState.OpenCaresidentsPrivacyPolicy -> {
                Tracer.v { "CreateAccountState.OpenCaresidentsPrivacyPolicy" }
                if (state.url.isEmpty()) return
                navigator.openUrl(state.url, this, themePersistence)
            }
            else -> {
                // Any state not handled above is only logged.
                Tracer.warn{"unexpected state=$state"}
            }
        }
    }

    /**
     * Clears the error state of all the form fields.
     */
    private fun clearFieldErrors() {
        Tracer.enter()

        // clear errors
        binding.textInputLayoutPassword.isErrorEnabled = false // password
        binding.textInputLayoutPhoneNumber.isErrorEnabled = false // phone number
        binding.textInputLayoutPronouns.isErrorEnabled = false // pronouns
        binding.textInputLayoutEmail.isErrorEnabled = false // email address
        binding.textInputLayoutFirstName.isErrorEnabled = false // first name
        binding.textInputLayoutLastName.isErrorEnabled = false // last name
        binding.textInputLayoutLocation.isErrorEnabled = false // preferred location
    }

    /**
     * Handles the editor action of the phone number field by opening the location selector
     * when no location has been chosen yet.
     *
     * @param view the component on which the action happen
     * @param actionId the id that fired the event
     * @return the result of the location selector click, or false if no action was performed
     */
    private fun onPhoneEditorAction(view: TextView, actionId: Int): Boolean {
        Tracer.v { "EDIT: editTextPhoneNumber - open the prefrered studio dropdown. actionId=$actionId" }

        // Only an empty location field triggers the selector; in that case the value returned by
        // performClick tells the editor the action was handled. Otherwise false leaves the default
        // keyboard action in place.
        if (binding.locationSelector.text.toString().isEmpty()) {
            return binding.locationSelector.performClick() // simulate a tap
        }
        return false
    }

    /**
     * Displays the missing data message.
     */
    private fun showMissingDataError() {
        val message = resources.getString(R.string.missing_data)
        showSnackbar(message)
    }

    /**
     * Applies the tenant configuration for the selected location to the UI
     */
    private fun applyLocationConfig() {
        if (selectedLocation != null) {
            // tenantConfig is forced non-null here because SuccessLocation is only expected after
            // SuccessConfiguration has stored it; reaching this with a null config would throw.
            applyConfiguration(tenantConfig!!, selectedLocation!!)
        } else {
            val message = resources.getString(R.string.missing_data)
            showSnackbar(message)
        }

        hideProgress()
    }

    /**
     * Scrolls the main content view to the bottom most position
     */
    private fun scheduleScrollToBottom() {
        Tracer.enter()

        binding.scrollView.postDelayed(
            scrollToBottom,
            1000L // ms
        )
    }

    /**
     * Scrolls to the bottom most position
     */
    private fun fullScrollDown() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }


    /**
     * A simple small progress bar is displayed visually informing the user that something or someone is working in the background.
     */
    private fun showSpinner() {
        Tracer.enter()

        binding.spinner.visibility = View.VISIBLE
    }

    private fun hideSpinner() {
        Tracer.enter()

        binding.spinner.visibility = View.GONE
    }

    /**
     * Shows the progress bar.
     */
    private fun showProgress() {
        Tracer.enter()

        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        Tracer.enter()

        binding.progressBar.visibility = View.GONE
    }

    /**
     * Applies the interpreted location configuration
     */
    private fun applyConfiguration(tenantConfig: TenantConfig, location: Location) {
        Tracer.enter { "config=$tenantConfig, location=$location" }

        // update check box states according to advanced settings for the selected location
        binding.checkBoxNewsletter.isChecked = (location.isNewsletterSubscriptionPreChecked == true)

        if (tenantConfig.isSmsOptInEnabled) {

            // app Tenant level config to show SMS MARKETING OPT-IN
            binding.textProvidingMobileNumber.visibility = View.VISIBLE
            binding.smsOptInTitle.visibility = View.VISIBLE
            binding.switchSmsTextingConfirm.visibility = View.VISIBLE

            // Tenant level config has a non empty string
            if (! tenantConfig.smsMarketingOptInCopy.isNullOrEmpty()) {
                binding.textSmsMarketingOptIn.text = tenantConfig.smsMarketingOptInCopy
                binding.textSmsMarketingOptIn.visibility = View.VISIBLE
            } else {
                binding.textSmsMarketingOptIn.visibility = View.GONE
            }
        } else {
            // app Tenant level config to hide SMS MARKETING OPT-IN
            binding.smsOptInTitle.visibility = View.GONE
            binding.switchSmsTextingConfirm.visibility = View.GONE
            binding.textProvidingMobileNumber.visibility = View.GONE
            binding.textSmsMarketingOptIn.visibility = View.GONE
        }

        var isEmailVisible = false
        if (tenantConfig.isNewsLetterSubscriptionEnabled) {
            // app Tenant level config to the text view is only displayed if the "newsletter subscription" is configured.
            if (! tenantConfig.emailMarketingOptInCopy.isNullOrEmpty()) {
                binding.textEmailMarketingOptIn.text = tenantConfig.emailMarketingOptInCopy
                binding.textEmailMarketingOptIn.visibility = View.VISIBLE
                isEmailVisible = true
            } else {
                binding.textEmailMarketingOptIn.visibility = View.GONE
            }
        } else {
            binding.textEmailMarketingOptIn.visibility = View.GONE
        }


        // the same top margins for email opt in and sms opt in for different copy text lengths
        if (isEmailVisible && tenantConfig.isSmsOptInEnabled) {
            val layoutParams = binding.textNotificationSettingsLayout.getParams()
            layoutParams?.let {
                Tracer.v { "adding margin to textNotificationSettingsLayout" }
                val density: Float = resources.displayMetrics.density
                val padding = 16 // dp
                // Converts 16 dp to pixels, rounding to the nearest pixel by adding 0.5 before
                // truncating. At density 2.75 this gives 16 * 2.75 + 0.5 = 44.5, which becomes 44
                // px.
                val marginTop = (padding * density + 0.5f).toInt()
                // The margin is assigned, not added, so applying the configuration again keeps
                // it at 16 dp.
                it.topMargin = marginTop
                binding.textNotificationSettingsLayout.setParams(layoutParams)
            }
        }

        // new terms and conditions copy
        if (getIsNewAccountCreationEnabled()) {

            // The "[br]" markers are placed between the lead-in, the agreement text and the
            // Canadian notice, and are passed to htmlToSpanned together with the rest of the text.
            val strIUnderStandHowWillUse = resources.getString(R.string.new_clicking_create_account) + "[br]"
            val strForCanadian = "[br]" + resources.getString(R.string.new_for_canadian)

            // 1) no, california privacy policy
            if (tenantConfig.californiaPrivacyPolicy.isEmpty()) {
                Tracer.v { "there is no california residents privacy policy." }

                // the view is hidden
                binding.caResidentsPolicyLink.visibility = View.GONE

                // 1.1) and no, privacy policy
                if (tenantConfig.privacyPolicy.isEmpty()) {
                    Tracer.v { "and there is no privacy policy, so only show Terms of Service" }

                    binding.termsOfServiceLink.text = htmlToSpanned(strIUnderStandHowWillUse + resources.getString(R.string.new_i_agree_to_the_terms_service) + strForCanadian)
                    binding.privacyPolicyLink.visibility = View.GONE

                // 1.2) yes, privacy policy
                } else {
                    Tracer.v { "we show both Terms of Service and Privacy Policy" }

                    binding.termsOfServiceLink.text = htmlToSpanned(strIUnderStandHowWillUse + resources.getString(R.string.new_i_agree_to_the_terms_service_and))
                    binding.privacyPolicyLink.text = htmlToSpanned(resources.getString(R.string.new_i_agree_to_the_privacy_policy) + strForCanadian)
                    binding.privacyPolicyLink.visibility = View.VISIBLE
                }
            // 2) yes, california privacy policy
            } else {
                Tracer.v { "we have the california residents privacy policy." }

                // 1.3) but there is no privacy policy -> display 2 policies
                if (tenantConfig.privacyPolicy.isEmpty()) {
                    Tracer.v { "but there is no privacy policy link!, so only show Terms of Service and CA Residents Privacy Policy" }

                    binding.termsOfServiceLink.text = htmlToSpanned(strIUnderStandHowWillUse + resources.getString(R.string.new_i_agree_to_the_terms_service_and))
                    binding.privacyPolicyLink.visibility = View.GONE

                    // the view is visible
                    binding.caResidentsPolicyLink.text = htmlToSpanned(resources.getString(R.string.new_i_agree_to_the_california_residents_policy) + strForCanadian)
                    binding.caResidentsPolicyLink.visibility = View.VISIBLE
                // 1.4) yes, privacy policy -> display 3 policies
                } else {
                    Tracer.v { "we have all 3: Terms of Service, Privacy Policy and CA Residents Privacy Policy" }

                    binding.termsOfServiceLink.text = htmlToSpanned(strIUnderStandHowWillUse + resources.getString(R.string.new_i_agree_to_the_terms_service_comma))
                    binding.privacyPolicyLink.text = htmlToSpanned(resources.getString(R.string.new_i_agree_to_the_privacy_policy_and))
                    binding.privacyPolicyLink.visibility = View.VISIBLE

                    binding.caResidentsPolicyLink.text = htmlToSpanned(resources.getString(R.string.new_i_agree_to_the_california_residents_policy) + strForCanadian)
                    binding.caResidentsPolicyLink.visibility = View.VISIBLE
                }
            }

            // With no terms-of-service URL, this overrides whichever terms text a branch above
            // chose, using copy without a link; the privacy and California texts set above are
            // kept as they are.
            if (tenantConfig.termsOfService.isEmpty()) {
                binding.termsOfServiceLink.text = htmlToSpanned(strIUnderStandHowWillUse + resources.getString(R.string.new_i_agree_to_the_terms_service_no_link) + strForCanadian)
            }
        // previous terms and conditions copy
        } else {
            // 1) no, california privacy policy
            if (tenantConfig.californiaPrivacyPolicy.isEmpty()) {
                Tracer.v { "there is no california residents privacy policy." }

                // the view is hidden
                binding.caResidentsPolicyLink.visibility = View.GONE

                // 1.1) and no, privacy policy
                if (tenantConfig.privacyPolicy.isEmpty()) {
                    Tracer.v { "and there is no privacy policy, so only show Terms of Service" }

                    binding.termsOfServiceLink.text = htmlToSpanned(resources.getString(R.string.i_agree_to_the_terms_service))
                    binding.privacyPolicyLink.visibility = View.GONE

                    // 1.2) yes, privacy policy
                } else {
                    Tracer.v { "we show both Terms of Service and Privacy Policy" }

                    binding.termsOfServiceLink.text = htmlToSpanned(resources.getString(R.string.i_agree_to_the_terms_service_and))
                    binding.privacyPolicyLink.text = htmlToSpanned(resources.getString(R.string.i_agree_to_the_privacy_policy))
                    binding.privacyPolicyLink.visibility = View.VISIBLE
                }
                // 2) yes, california privacy policy
            } else {
                Tracer.v { "we have the california residents privacy policy." }

                // 1.3) but there is no privacy policy -> display 2 policies
                if (tenantConfig.privacyPolicy.isEmpty()) {
                    Tracer.v { "but there is no privacy policy link!, so only show Terms of Service and CA Residents Privacy Policy" }

                    binding.termsOfServiceLink.text = htmlToSpanned(resources.getString(R.string.i_agree_to_the_terms_service_and))
                    binding.privacyPolicyLink.visibility = View.GONE

                    // the view is visible
                    binding.caResidentsPolicyLink.text = htmlToSpanned(resources.getString(R.string.i_agree_to_the_california_residents_policy))
                    binding.caResidentsPolicyLink.visibility = View.VISIBLE
                    // 1.4) yes, privacy policy -> display 3 policies
                } else {
                    Tracer.v { "we have all 3: Terms of Service, Privacy Policy and CA Residents Privacy Policy" }

                    binding.termsOfServiceLink.text = htmlToSpanned(resources.getString(R.string.i_agree_to_the_terms_service_comma))
                    binding.privacyPolicyLink.text = htmlToSpanned(resources.getString(R.string.i_agree_to_the_privacy_policy_and))
                    binding.privacyPolicyLink.visibility = View.VISIBLE

                    binding.caResidentsPolicyLink.text = htmlToSpanned(resources.getString(R.string.i_agree_to_the_california_residents_policy))
                    binding.caResidentsPolicyLink.visibility = View.VISIBLE
                }
            }

            if (tenantConfig.termsOfService.isEmpty()) {
                // Unlike the other branches, this text is not passed through htmlToSpanned, so any
                // markup in the string resource would be shown as written.
                binding.termsOfServiceLink.text = resources.getString(R.string.i_agree_to_the_terms_service_no_link)
            }
        }

        // show the MarketingOptInLayout
        binding.marketingOptInLayout.visibility = View.VISIBLE
        scheduleScrollToBottom()
    }
    /**
     * Displays a message to the user in a snackbar.
     *
     * @param message  the message to display.
     */
    @SuppressLint("ShowToast")
    private fun showSnackbar(message: String) {
        Tracer.enter { "message=$message" }

        val snack: Snackbar = Snackbar.make(binding.createAccountLayout, message, Snackbar.LENGTH_LONG)

        style(snack)
    }

    /**
     * Handle the back arrow in the action app bar by closing
     * the activity with a cancelled result.
     */
    override fun onSupportNavigateUp(): Boolean {
        Tracer.enter()

        // The back arrow ends the screen with RESULT_CANCELED and no token, so the caller can tell
        // cancellation apart from a successful sign-up.
        setResult(Activity.RESULT_CANCELED)
        finish()

        return true
    }
}
