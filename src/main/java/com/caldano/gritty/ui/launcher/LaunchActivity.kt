/*
 * Runs the launch screen. On creation it records a first-run force-logout flag. It then fetches
 * the theme, the tenant configuration and the mandatory version check in parallel, caching the
 * configuration and the tabs in shared preferences. The theme result loads the dark logo into the
 * Picasso target, whose slide-and-fade animation ends in navigateToNextScreen; without a logo it
 * navigates at once. navigateToNextScreen joins the stored network job, so the version flag set by
 * the third fetch decides between the mandatory-version screen and the home screen. Any error
 * shows the retry view, whose button restarts all three fetches.
 */
package com.caldano.gritty.ui.launcher

import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.lifecycle.AutoInjectable
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.MobileAppTab
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.shouldShowMandatoryAppVersion
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.caldano.gritty.workmanager.FeatureFlagWorker
import com.caldano.st8.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.caldano.st8.databinding.ActivityLaunchBinding
import app.ui.common.MaintenanceBanner
import extensions.toPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Tracer
import app.ui.common.SnackbarStyler
import app.tenant.TenantPreferences
import app.tenant.TenantRepository
import app.theme.FifthTabPersistence
import app.theme.MarianaSettings
import app.util.CommitMode
import app.util.DispatcherProvider
import app.util.MixpanelApiWrapper
import app.util.PicassoWrapper
import app.util.PreferenceHelper
import app.util.edit
import app.util.get
import app.util.set
import java.util.UUID
import javax.inject.Inject

/**
 * Loads the tenant configuration, the theme and the mandatory app version,
 * then opens the next screen.
 */
class LaunchActivity : AppCompatActivity(), AutoInjectable {
    @Inject
    lateinit var tenantRepository: TenantRepository

    @Inject
    lateinit var dispatcher: DispatcherProvider

    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    @Inject
    lateinit var marianaSettings: MarianaSettings

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    @Inject
    lateinit var roomDatabase: AppDatabase

    @Inject
    lateinit var fifthTabPersistence: FifthTabPersistence

    @Inject
    lateinit var sharedPrefsRepository: TenantPreferences

    /**
     * Set in onCreate and cleared in onDestroy; reading binding outside that window throws through
     * the non-null assertion.
     */
    private var _binding: ActivityLaunchBinding? = null
    private val binding get() = _binding!!
    /**
     * Only fetchMandatoryAppVersion sets this, and only to true. navigateToNextScreen reads it
     * after the network job has finished, and a retry does not clear it.
     */
    private var mandatoryAppVersionRequired = false
    /**
     * Holds the latest job from networkOperations. Each retry replaces it, and
     * navigateToNextScreen joins whichever job is stored when its coroutine runs.
     */
    private var networkOperationsJob: Job? = null
    /**
     * Kept so onDestroy can cancel a fade-in that is still running.
     */
    private var logoAnimator: ValueAnimator? = null

    init {
        Tracer.construct()
    }

    /**
     * Receives the logo bitmap requested in fetchAndSyncTheme. Every callback except onPrepareLoad
     * ends in navigateToNextScreen, either directly or when the animation reaches its end value.
     */
    private val picassoTarget = object : Target {
        init {
            Tracer.construct()
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            Tracer.debug { "bitmap=$bitmap, from=$from" }
            // A null bitmap skips the animation and navigates straight away.
            bitmap?.let { bm ->
                val drawable = BitmapDrawable(resources, bm)
                with(binding) {
                    imageViewLogo.setImageDrawable(drawable)
                }
                // Moves the guideline from 52% to 50% of the layout over 250 ms while the logo
                // fades in.
                logoAnimator = ValueAnimator.ofFloat(0.52f, 0.5f).apply {
                    duration = 250
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { updatedValue: ValueAnimator ->
                        Tracer.debug { "valueAnimator updatedValue=$updatedValue" }
                        val params =
                            binding.guideline.layoutParams as ConstraintLayout.LayoutParams
                        val floatValue = updatedValue.animatedValue as Float
                        // Maps the animated value onto alpha 0 to 1: 0.52 gives 0, 0.51 gives 0.5,
                        // and 0.5 gives 1.
                        binding.imageViewLogo.alpha = (floatValue - 0.52f) / -0.02f
                        params.guidePercent = floatValue
                        // Reassigning layoutParams is what makes the layout apply the new
                        // guidePercent.
                        binding.guideline.layoutParams = params
                        // When the value reaches the end value 0.5, the logo is fully opaque and
                        // navigation starts from this update.
                        if (floatValue == 0.5f) {
                            navigateToNextScreen()
                        }
                    }
                    start()
                }
            } ?: apply {
                navigateToNextScreen()
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            Tracer.error { "errorDrawable=$errorDrawable, ex=$e" }
            navigateToNextScreen()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    /**
     * Copies each config field into the shared preferences named by preferenceHelper, using the
     * keys held by TenantPreferences. It is called on the IO dispatcher from
     * fetchAndCacheConfiguration.
     */
    private fun applyTenantConfig(config: TenantConfig) {
        Tracer.debug { "config=$config" }
        val preferences = preferenceHelper.get(preferenceHelper.name)
        with(TenantPreferences) {
            preferences[schemaName] = config.schemaName
            preferences[brandName] = config.brandName
            preferences[brandUrl] = config.brandUrl
            preferences[deferredOrdersTimeOffset] = config.deferredOrdersTimeOffset
            preferences[termsOfService] = config.termsOfService
            preferences[privacyPolicy] = config.privacyPolicy
            preferences[californiaPrivacyPolicy] = config.californiaPrivacyPolicy
            preferences[isNewsLetterSubscriptionEnabled] = config.isNewsLetterSubscriptionEnabled
            preferences[isResearchOptInEnabled] = config.isResearchOptInEnabled
            preferences[isSmsOptInEnabled] = config.isSmsOptInEnabled
            preferences[isGuestEmailRequired] = config.isGuestEmailRequired
            preferences[limitAccountBalanceByLocation] = config.limitAccountBalanceByLocation
            preferences[arePronounsEnabled] = config.arePronounsEnabled
            preferences[isCustomClientAuthEnabled] = config.isCustomClientAuthEnabled
            preferences[isMobileCheckInReminderEnabled] = config.isMobileCheckInReminderEnabled
            preferences[maintenanceBannerEnabled] = config.maintenanceWindowBannerEnabled
            preferences[maintenanceBannerStartDateTime] = config.maintenanceWindowBannerStartDateTime
            preferences[maintenanceBannerEndDateTime] = config.maintenanceWindowBannerEndDateTime
            // A null opt-in copy removes its key, so text cached from an earlier config is not
            // kept. commit writes synchronously before the next key is handled.
            if (config.emailMarketingOptInCopy == null) {
                preferences.edit().remove(emailMarketingOptInCopy).commit()
            } else {
                preferences[emailMarketingOptInCopy] = config.emailMarketingOptInCopy
            }
            if (config.smsMarketingOptInCopy == null) {
                preferences.edit().remove(smsMarketingOptInCopy).commit()
            } else {
                preferences[smsMarketingOptInCopy] = config.smsMarketingOptInCopy
            }
            preferences[customClientAuthLogoutUrl] = config.customClientAuthLogoutUrl
            preferences[customClientCreateAccountUrl] = config.customClientCreateAccountUrl
        }
    }

    /**
     * Called in onCreate before networkOperations can store the new brand name and URL, so the
     * check sees the preferences as they stood before this launch's config.
     */
    private fun checkForceLogout() {
        Tracer.debug { "FORCE-LOGOUT: checking.." }
        val prefs = preferenceHelper.get(preferenceHelper.name)
        if (shouldForceLogout(prefs)) {
            Tracer.info { "FORCE-LOGOUT: this is a new user that is logging in for the first time now." }
            // Only the done flag is written. Once it is true, shouldForceLogout returns false on
            // every later launch.
            prefs.edit(CommitMode.COMMIT) {
                Tracer.info { "FORCE-LOGOUT: set IS_FORCE_LOGOUT_DONE flag to 'true'" }
                putBoolean(TenantPreferences.isForceLogoutDone, true)
            }
        } else {
            Tracer.info { "FORCE-LOGOUT: this is an existing user." }
        }
    }

    /**
     * Generates and stores a UserSettings UUID when none is stored yet.
     */
    private fun checkUserSettingsUUID() {
        Tracer.debug()
        lifecycleScope.launchWhenCreated {
            // The UUID is read and written off the main thread; a non-empty stored UUID is left
            // unchanged.
            withContext(Dispatchers.IO) {
                val userSettingsUUID = marianaSettings.userSettings.userSettingsUUID
                if (userSettingsUUID.isEmpty()) {
                    val newUserSettingsUUID = UUID.randomUUID().toString()
                    Tracer.info { "Updating UserSettings UUID: previous->$userSettingsUUID, new-> $newUserSettingsUUID" }
                    marianaSettings.userSettings.userSettingsUUID = newUserSettingsUUID
                }
            }
        }
    }

    /**
     * Collects the repository's config flow on the IO dispatcher and handles each state on the
     * main dispatcher, because the branches touch views.
     */
    private suspend fun fetchAndCacheConfiguration() {
        Tracer.debug()
        withContext(dispatcher.io()) {
            tenantRepository.load()
                .catch { ex ->
                    Tracer.error { "ex=$ex" }
                    // An exception thrown in the flow shows the retry view instead of propagating
                    // to networkOperations.
                    withContext(Dispatchers.Main) {
                        showRetryView()
                    }
                }
                .collect { configSyncState ->
                    withContext(dispatcher.main()) {
                        when (configSyncState) {
                            is ApiState.Loading -> {
                                Tracer.info { "ApiState.Loading" }
                                binding.progressBar.visibility = View.VISIBLE
                            }

                            is ApiState.Success -> {
                                Tracer.info { "ApiState.Success:" }
                                // The preference reads and writes move back to the IO dispatcher.
                                withContext(dispatcher.io()) {
                                    // Compares the stored banner start time with the new one
                                    // before applyTenantConfig overwrites it. A changed start time
                                    // resets the banner flags kept in those preferences.
                                    if (sharedPrefsRepository.loadTenantConfig().maintenanceWindowBannerStartDateTime != configSyncState.model.maintenanceWindowBannerStartDateTime) {
                                        val sharedPreferences =
                                            preferenceHelper.get(preferenceHelper.name)
                                        MaintenanceBanner.resetBannerFlags(sharedPreferences)
                                    }
                                    applyTenantConfig(configSyncState.model)
                                    // Tabs are stored in the same IO block, right after the
                                    // config.
                                    applyMobileAppTabs(configSyncState.model.mobileAppTabs)
                                }
                            }

                            is ApiState.Error -> {
                                Tracer.info { "ApiState.Error" }
                                showRetryView()
                            }
                        }
                    }
                }
        }
    }

    /**
     * Each Success hides the error views and the spinner and shows the logo view before the bitmap
     * request starts.
     */
    private suspend fun fetchAndSyncTheme() {
        Tracer.debug()
        withContext(dispatcher.io()) {
            tenantRepository.theme().collect { themeSyncState ->
                withContext(dispatcher.main()) {
                    when (themeSyncState) {
                        is ApiState.Success -> {
                            Tracer.info { "themeSyncState ApiState.Success = -> ${themeSyncState.model}" }
                            binding.imageViewError.visibility = View.GONE
                            binding.textViewError.visibility = View.GONE
                            binding.progressBar.visibility = View.GONE
                            binding.imageViewLogo.visibility = View.VISIBLE
                            // loaded is the Unit returned by into when the whole chain ran. It is
                            // null when darkLogo or any wrapped step returned null.
                            val loaded =
                                themeSyncState.model.darkLogo?.let { path ->
                                    Tracer.info { "picassoWrapper.load($path)" }
                                    picassoWrapper.load(path)
                                        ?.resize(260.toPx(), 160.toPx())
                                        ?.centerInside()
                                        ?.onlyScaleDown()
                                        ?.into(picassoTarget)
                                }
                            // Without a logo request no target callback will arrive, so navigation
                            // starts here.
                            if (loaded == null) {
                                navigateToNextScreen()
                            }
                        }

                        is ApiState.Error -> {
                            Tracer.info { "themeSyncState ApiState.Error" }
                            showRetryView()
                        }

                        is ApiState.Loading -> {
                            Tracer.info { "themeSyncState ApiState.Loading" }
                            binding.progressBar.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun navigateToNextScreen() {
        Tracer.debug()
        lifecycleScope.launch {
            // Waits until the three fetches have finished and the workers have started, so the
            // mandatory version check has set its flag and finishing here cancels none of them.
            networkOperationsJob?.join()
            // Read only after the join, when fetchMandatoryAppVersion has finished collecting.
            if (mandatoryAppVersionRequired) {
                startActivity(Intent(this@LaunchActivity, MandatoryAppVersionActivity::class.java))
            } else {
                startActivity(Intent(this@LaunchActivity, HomeActivity::class.java))
            }
            // finishAffinity also finishes the activities below this one in the task, so back does
            // not return to the launch screen.
            finishAffinity()
        }
    }

    private fun showRetryView() {
        Tracer.debug()
        with(binding) {
            progressBar.visibility = View.GONE
            imageViewLogo.visibility = View.GONE
            textViewError.visibility = View.VISIBLE
            imageViewError.visibility = View.VISIBLE
        }
    }

    /**
     * Compares the required version from the repository with "1.35.0", which is passed here as the
     * current app version. A result that requires an update only sets the flag;
     * navigateToNextScreen acts on it later.
     */
    private suspend fun fetchMandatoryAppVersion() {
        Tracer.debug()
        withContext(dispatcher.io()) {
            tenantRepository.mandatoryAppVersion().collect { mandatoryVersionCheckState ->
                withContext(dispatcher.main()) {
                    when (mandatoryVersionCheckState) {
                        is ApiState.Loading -> {
                            Tracer.info { "ApiState.Loading" }
                            binding.progressBar.visibility = View.VISIBLE
                        }

                        is ApiState.Success -> {
                            Tracer.info { "ApiState.Success -> MandatoryAppVersion:${mandatoryVersionCheckState.model}, CurrentAppVersion=1.35.0" }
                            val mandatoryUpdateRequired = shouldShowMandatoryAppVersion(
                                mandatoryVersionCheckState.model, "1.35.0"
                            )
                            if (mandatoryUpdateRequired) {
                                Tracer.info { "mandatory app version" }
                                mandatoryAppVersionRequired = true
                            }
                        }

                        is ApiState.Error -> {
                            Tracer.info { "ApiState.Error" }
                            showRetryView()
                        }
                    }
                }
            }
        }
    }

    /**
     * Enqueues two one-time requests from a separate thread, FeatureFlagWorker first and then
     * ClassNotificationWorker. Only networkOperations calls this, after all three fetches.
     */
    private fun startBackgroundWorkers() {
        Tracer.debug { "use WorkManager to load Feature Flags and Class Notifications in the background" }
        val classSyncThread = Thread {
            Tracer.info { "Launch FeatureFlagWorker to load the Feature Flags!" }
            val loadFlagsWorkRequest: WorkRequest = OneTimeWorkRequestBuilder<FeatureFlagWorker>().build()
            WorkManager.getInstance(GrittyApplication.instance).enqueue(loadFlagsWorkRequest)

            Tracer.info { "Launch ClassNotificationWorker to sync the Class Notifications!" }
            val classSyncWorkRequest =
                OneTimeWorkRequestBuilder<ClassNotificationWorker>()
                    .build()
            WorkManager.getInstance(GrittyApplication.instance).enqueue(classSyncWorkRequest)
        }
        classSyncThread.start()
    }

    /**
     * Once the activity is at least started, runs the three fetches in parallel. The workers start
     * only after every fetch has completed. The job is stored for navigateToNextScreen to join.
     */
    private fun networkOperations() {
        Tracer.debug()
        networkOperationsJob = lifecycleScope.launchWhenStarted {
            val themeAsync = async {
                fetchAndSyncTheme()
            }
            val cacheConfigAsync = async {
                fetchAndCacheConfiguration()
            }
            val mandatoryAppVersionAsync = async {
                fetchMandatoryAppVersion()
            }
            // Awaiting in sequence does not serialize the fetches, since all three were started
            // above; it only holds the worker start until the slowest one finishes.
            themeAsync.await()
            cacheConfigAsync.await()
            mandatoryAppVersionAsync.await()
            startBackgroundWorkers()
        }
    }

    /**
     * A new user has neither a stored brand name nor brand URL and has not been logged out yet.
     */
    private fun shouldForceLogout(prefs: SharedPreferences): Boolean {
        Tracer.debug()
        with(TenantPreferences) {
            // Missing keys count as empty or false, so a fresh install meets all three conditions.
            val currentBrandName = prefs.get<String>(brandName) ?: ""
            val currentBrandUrl = prefs.get<String>(brandUrl) ?: ""
            val forceLogoutDone = prefs.get<Boolean>(isForceLogoutDone) ?: false
            val forceLogout = currentBrandName.isEmpty()
                    && currentBrandUrl.isEmpty()
                    && !forceLogoutDone
            return forceLogout
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.debug()
        super.onCreate(savedInstanceState)
        _binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            // retry the whole network operations again in case of network errors
            buttonRetry.setOnClickListener({ v: View ->
                Tracer.info { "CLICK: buttonRetry perform network operations" }
                // A tap starts a new set of fetches and replaces the stored job.
                this@LaunchActivity.networkOperations()
            })
        }
        checkForceLogout()
        // The fetches wait for the started state, so they begin after onCreate returns, not in
        // this call.
        networkOperations()
        checkUserSettingsUUID()
        // Handles the launch intent's extras with the same code as intents delivered later.
        onNewIntent(intent)
    }

    private fun applyMobileAppTabs(mobileAppTabs: List<MobileAppTab>?) {
        Tracer.debug()
        // A null list and an empty list both clear the stored tabs.
        if (mobileAppTabs.isNullOrEmpty()) {
            Tracer.info { "mobileAppTabs are empty!" }
            fifthTabPersistence.clear()
        } else {
            Tracer.info { "mobileAppTabs=$mobileAppTabs" }
            fifthTabPersistence.save(mobileAppTabs)
        }
    }

    override fun onDestroy() {
        Tracer.debug()
        super.onDestroy()
        // A logo that is still loading or fading in is dropped, so its callbacks never reach the
        // cleared binding.
        Picasso.get().cancelRequest(picassoTarget)
        logoAnimator?.cancel()
        _binding = null
    }

    /**
     * Only a NOTIFICATION extra equal to "onPress" is handled; other values or missing extras do
     * nothing.
     */
    override fun onNewIntent(intent: Intent) {
        Tracer.debug()
        super.onNewIntent(intent)
        val bundle = intent.extras
        if (bundle != null) {
            // TODO: simplify, use elvis...
            val notification = bundle.getString("NOTIFICATION", "UNDEFINED")
            if (notification == "onPress") {
                // Missing extras fall back to reservation id "0" and to the the_studio string as
                // the location.
                val reservationId = bundle.getString("RESERVATION_ID", "0")
                val brandName: String = resources.getString(R.string.the_studio)
                val reservationLocation = bundle.getString("RESERVATION_LOCATION", brandName)
                Tracer.info { "CLICK: on notification. the notification reservationId=$reservationId" }
                SnackbarStyler.handleReminderTap(
                    reservationId,
                    reservationLocation,
                    roomDatabase,
                    marianaSettings,
                    mixpanelAPIWrapper
                )
            }
        }
    }
}
