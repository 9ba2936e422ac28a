/*
 * Rebuilds tenant settings and legal texts from values already saved in key-value preferences.
 * loadTenantConfig reads the main preferences file named by the helper and a separate fifth-tab
 * file, logs each raw value, applies defaults, and builds a TenantConfig. getMaintenanceWindow
 * delegates to it, and loadLegal reads only the two legal keys from the same main file. The class
 * holds no state beyond the helper and Gson, so every call reads preferences again.
 */
package app.tenant

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldano.gritty.repository.models.Legal
import com.caldano.gritty.repository.models.MobileAppTab
import com.caldano.gritty.repository.models.TenantConfig
import logging.Tracer
import app.util.KeyValueMessage
import app.util.PreferenceHelper

/**
 * Reads the tenant configuration and legal texts stored in shared preferences.
 */
class TenantPreferences(
    private val preferenceHelper: PreferenceHelper,
    private val gson: Gson
) {

    /**
     * Preference key names that the load methods use to look up stored values. They are plain
     * vals, not const, so they are reached as properties of the companion object.
     */
    companion object {
        val schemaName: String = "SchemaName"

        val brandName: String = "BrandName"

        val brandUrl: String = "BrandUrl"

        val deferredOrdersTimeOffset: String = "DeferredOrdersTimeOffset"

        val termsOfService: String = "TermsOfService"

        val privacyPolicy: String = "PrivacyPolicy"

        val californiaPrivacyPolicy: String = "CaliforniaPrivacyPolicy"

        val isNewsLetterSubscriptionEnabled: String = "IsNewsLetterSubscriptionEnabled"

        val isResearchOptInEnabled: String = "IsResearchOptInEnabled"

        val isSmsOptInEnabled: String = "IsSmsOptInEnabled"

        val emailMarketingOptInCopy: String = "EmailMarketingOptInCopy"

        val smsMarketingOptInCopy: String = "SmsMarketingOptInCopy"

        val isGuestEmailRequired: String = "IsGuestEmailRequired"

        val limitAccountBalanceByLocation: String = "LimitAccountBalanceByLocation"

        val isForceLogoutDone: String = "IsForceLogoutDone"

        val arePronounsEnabled: String = "ArePronounsEnabled"

        val isCustomClientAuthEnabled: String = "IsCustomClientAuthEnabled"

        val customClientAuthLogoutUrl: String = "CustomClientAuthLogoutUrl"

        val customClientCreateAccountUrl: String = "CustomClientCreateAccountUrl"

        val isMobileCheckInReminderEnabled: String = "IsMobileCheckInReminderEnabled"

        val maintenanceBannerEnabled: String = "MaintenanceBannerEnabled"

        val maintenanceBannerStartDateTime: String = "MaintenanceBannerStartDateTime"

        val maintenanceBannerEndDateTime: String = "MaintenanceBannerEndDateTime"

        val is7DayMaintenanceBannerClosed: String = "Is7DayMaintenanceBannerClosed"

        val is1DayMaintenanceBannerClosed: String = "Is1DayMaintenanceBannerClosed"

        val gamificationDataSavedTime: String = "GamificationDataSavedTime"

        val gamification: String = "Gamification"
    }

    /**
     * Runs once per instance, before any method here writes to the Tracer.
     */
    init {
        Tracer.setup()
    }

    /**
     * Unlike loadTenantConfig, both texts stay nullable here: a missing key gives null instead of
     * an empty string.
     */
    fun loadLegal(): Legal {
        Tracer.debug()
        // Same preferences file that loadTenantConfig reads, so both methods see the same legal
        // values.
        val preferences = preferenceHelper.getSharedPreferences(preferenceHelper.getPreferencesName())

        val tosString = preferences.getString(termsOfService, null)
        Tracer.debug(null, KeyValueMessage(termsOfService, tosString))

        val polString = preferences.getString(privacyPolicy, null)
        Tracer.debug(null, KeyValueMessage(privacyPolicy, polString))

        // The same two keys also feed TenantConfig, so a change to either key name affects both
        // methods.
        val legal = Legal(
            termsOfService = tosString,
            privacyPolicy = polString
        )

        Tracer.info { "legal=$legal" }
        return legal
    }

    /**
     * The stored configuration, read for its maintenance window start and end times.
     */
    fun getMaintenanceWindow(): TenantConfig = loadTenantConfig()

    /**
     * Decodes a two-level JSON value: an outer array of strings, where each string is itself the
     * JSON of one MobileAppTab.
     */
    private fun parseMobileAppTabs(
        tabListString: String?
    ): List<MobileAppTab>? {

        // Null result means no usable tabs, and it stays null when the outer array is empty.
        var mobileAppTabList: MutableList<MobileAppTab>? = null
        Tracer.debug { "fifthTabStrings=$tabListString" }
        // The TypeToken keeps the List<String> element type, which a plain class literal would
        // lose at runtime.
        val listType = object : TypeToken<List<String>>() {}.type

        try {
            // When nothing is stored or the outer JSON is malformed, an exception is thrown here
            // and the catch below returns null.
            val listString: List<String> = gson.fromJson<List<String>>(tabListString, listType)
            if (listString.size > 0) {
                //create MobileAppTabs here
                mobileAppTabList = mutableListOf()
                // The list is created before this loop, so if a later element throws, the tabs
                // already added are kept. For example, a valid first entry followed by malformed
                // text returns a one-tab list.
                listString.forEach { activeTabString ->
                    val mobileAppTab = gson.fromJson(activeTabString, MobileAppTab::class.java)
                    // An element that decodes to null, such as the JSON literal null, is skipped
                    // with a warning instead of ending the loop.
                    if (mobileAppTab != null) {
                        mobileAppTabList.add(mobileAppTab)
                    } else {
                        Tracer.warn { "unexpected null MobileAppTab! activeTabString=$activeTabString" }
                    }
                }
            }
        } catch (exception: Exception) {
            // Logged at info, not warn, because an absent fifth-tab value is expected.
            Tracer.info { "(normal if not present) unable to loadMobileAppTabs for fifthTabStrings=$tabListString" }
        }

        return mobileAppTabList
    }

    /**
     * Reads every setting in a fixed order, logging each raw value before any default is applied.
     * The log therefore shows null where a key is missing, even if the field ends up as an empty
     * string.
     */
    fun loadTenantConfig(): TenantConfig{
        Tracer.debug()
        // Main settings file; its name comes from the helper, while the fifth-tab file below uses
        // a fixed literal name.
        val preferences = preferenceHelper.getSharedPreferences(preferenceHelper.getPreferencesName())

        // the fifth tab entries are kept in their own preferences file
        val fifthTabPreferences = preferenceHelper.getSharedPreferences("FifthTabPersistence_REFERENCES_KEY")

        // Each local below has the same name as a companion key. Inside its own initializer the
        // name still means the key, but after the declaration it means the read value, so code
        // added later must qualify keys with the companion to reach them.
        val schemaName = preferences.getString(schemaName, null).also {
            Tracer.debug(null, KeyValueMessage(schemaName, it)) }.orEmpty()
        val brandName = preferences.getString(brandName, null).also {
            Tracer.debug(null, KeyValueMessage(brandName, it)) }.orEmpty()
        val brandUrl = preferences.getString(brandUrl, null).also {
            Tracer.debug(null, KeyValueMessage(brandUrl, it)) }.orEmpty()
        // Reads the stored offset, with -1 passed as the default for a missing key.
        val deferredOrdersTimeOffset = preferences.getInt(deferredOrdersTimeOffset, -1).also {
            Tracer.debug(null, KeyValueMessage(deferredOrdersTimeOffset, it)) } ?: 60
        val tos = preferences.getString(termsOfService, null).also { Tracer.debug(null, KeyValueMessage(
            termsOfService, it)) }.orEmpty()
        val pol = preferences.getString(privacyPolicy, null).also { Tracer.debug(null, KeyValueMessage(
            privacyPolicy, it)) }.orEmpty()
        val caPol = preferences.getString(californiaPrivacyPolicy, null).also { Tracer.debug(null, KeyValueMessage(
            californiaPrivacyPolicy, it)) }.orEmpty()
        // Each boolean flag defaults to false when its key is absent.
        val isNewsLetterSubscriptionEnabled = preferences.getBoolean(isNewsLetterSubscriptionEnabled, false).also {
            Tracer.debug(null, KeyValueMessage(isNewsLetterSubscriptionEnabled, it)) } ?: false
        val isResearchOptInEnabled = preferences.getBoolean(isResearchOptInEnabled, false).also {
            Tracer.debug(null, KeyValueMessage(isResearchOptInEnabled, it)) } ?: false
        val isSmsOptInEnabled = preferences.getBoolean(isSmsOptInEnabled, false).also {
            Tracer.debug(null, KeyValueMessage(isSmsOptInEnabled, it)) } ?: false
        // The two marketing copy texts, and later the custom-auth URLs, skip orEmpty, so they stay
        // null when not stored.
        val emailMarketingOptInCopy = preferences.getString(emailMarketingOptInCopy, null).also {
            Tracer.debug(null, KeyValueMessage(emailMarketingOptInCopy, it)) }
        val smsMarketingOptInCopy = preferences.getString(smsMarketingOptInCopy, null).also {
            Tracer.debug(null, KeyValueMessage(smsMarketingOptInCopy, it)) }
        val isGuestEmailRequired = preferences.getBoolean(isGuestEmailRequired, false).also {
            Tracer.debug(null, KeyValueMessage(isGuestEmailRequired, it)) } ?: false
        val limitAccountBalanceByLocation = preferences.getBoolean(limitAccountBalanceByLocation, false).also {
            Tracer.debug(null, KeyValueMessage(limitAccountBalanceByLocation, it)) } ?: false
        // The file name and key for the tab list are literal strings, not companion keys, so
        // renaming them here must match wherever the tab list is written.
        val fifthTabStrings = fifthTabPreferences.getString("FifthTabPersistence_SERIALIZER_KEY", null).also {
            Tracer.debug(null, KeyValueMessage("FifthTabPersistence_SERIALIZER_KEY", it)) }
        // Returns null on missing or malformed data, and TenantConfig receives it as-is.
        val fifthTabList = parseMobileAppTabs(fifthTabStrings)
        val pronounsEnabled = preferences.getBoolean(arePronounsEnabled, false).also {
            Tracer.debug(null, KeyValueMessage(arePronounsEnabled, it)) } ?: false
        val isCustomClientAuthEnabled = preferences.getBoolean(isCustomClientAuthEnabled, false).also {
            Tracer.debug(null, KeyValueMessage(isCustomClientAuthEnabled, it)) } ?: false
        val customClientAuthLogoutUrl = preferences.getString(customClientAuthLogoutUrl, null).also {
            Tracer.debug(null, KeyValueMessage(customClientAuthLogoutUrl, it)) }
        val customClientCreateAccountUrl = preferences.getString(customClientCreateAccountUrl, null).also {
            Tracer.debug(null, KeyValueMessage(customClientCreateAccountUrl, it)) }
        val isMobileCheckInReminderEnabled = preferences.getBoolean(isMobileCheckInReminderEnabled, false).also {
            Tracer.debug(null, KeyValueMessage(isMobileCheckInReminderEnabled, it)) } ?: false
        val maintenanceBannerEnabled = preferences.getBoolean(maintenanceBannerEnabled, false).also {
            Tracer.debug(null, KeyValueMessage(maintenanceBannerEnabled, it)) } ?: false
        // Start and end times pass -1 as the default, so a missing key reads as -1 and not as
        // zero.
        val maintenanceBannerStartDateTime = preferences.getLong(maintenanceBannerStartDateTime, -1).also {
            Tracer.debug(null, KeyValueMessage(maintenanceBannerStartDateTime, it)) } ?: 0L
        val maintenanceBannerEndDateTime = preferences.getLong(maintenanceBannerEndDateTime, -1).also {
            Tracer.debug(null, KeyValueMessage(maintenanceBannerEndDateTime, it)) } ?: 0L

        // The first seven arguments are positional and six are Strings. Reordering the
        // TenantConfig constructor parameters would still compile but would place values in the
        // wrong fields, so keep this order in sync.
        val config =  TenantConfig(
            schemaName,
            brandName,
            brandUrl,
            deferredOrdersTimeOffset,
            tos,
            pol,
            caPol,
            isNewsLetterSubscriptionEnabled = isNewsLetterSubscriptionEnabled,
            isResearchOptInEnabled = isResearchOptInEnabled,
            isSmsOptInEnabled = isSmsOptInEnabled,
            emailMarketingOptInCopy = emailMarketingOptInCopy,
            smsMarketingOptInCopy = smsMarketingOptInCopy,
            isGuestEmailRequired = isGuestEmailRequired,
            limitAccountBalanceByLocation = limitAccountBalanceByLocation,
            mobileAppTabs = fifthTabList,
            arePronounsEnabled = pronounsEnabled,
            isCustomClientAuthEnabled = isCustomClientAuthEnabled,
            customClientAuthLogoutUrl = customClientAuthLogoutUrl,
            customClientCreateAccountUrl = customClientCreateAccountUrl,
            isMobileCheckInReminderEnabled = isMobileCheckInReminderEnabled,
            maintenanceBannerEnabled = maintenanceBannerEnabled,
            maintenanceBannerStartDateTime = maintenanceBannerStartDateTime,
            maintenanceBannerEndDateTime = maintenanceBannerEndDateTime
        )
        // Logs the full config at info level, including the legal texts and URLs it carries.
        Tracer.info { "config=$config" }
        return config
    }
}
