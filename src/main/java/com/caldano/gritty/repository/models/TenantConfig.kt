package com.caldano.gritty.repository.models

/**
 * The tenant's settings. The maintenance banner window is in epoch milliseconds; an empty
 * internalAdsFirstRedirectUrl means there is no year-in-review page.
 */
data class TenantConfig(
    val schemaName: String,
    val brandName: String,
    val brandUrl: String,
    val deferredOrdersTimeOffset: Int,
    val termsOfService: String,
    val privacyPolicy: String,
    val californiaPrivacyPolicy: String,
    val isNewsLetterSubscriptionEnabled: Boolean,
    val isResearchOptInEnabled: Boolean,
    val isSmsOptInEnabled: Boolean,
    val emailMarketingOptInCopy: String?,
    val smsMarketingOptInCopy: String?,
    val isGuestEmailRequired: Boolean,
    val limitAccountBalanceByLocation: Boolean,
    val mobileAppTabs: List<MobileAppTab>?,
    val arePronounsEnabled: Boolean,
    val isCustomClientAuthEnabled: Boolean,
    val customClientAuthLogoutUrl: String?,
    val customClientCreateAccountUrl: String?,
    val isMobileCheckInReminderEnabled: Boolean,
    val maintenanceBannerEnabled: Boolean,
    val maintenanceBannerStartDateTime: Long,
    val maintenanceBannerEndDateTime: Long,
    val internalAdsFirstRedirectUrl: String = ""
) {
    /** The maintenance banner fields under the names the launcher and home screen read them by. */
    val maintenanceWindowBannerEnabled: Boolean
        get() = maintenanceBannerEnabled
    /**
     * These are getters, not copies, so each name always reads the same value as its constructor
     * field, including after copy().
     */
    val maintenanceWindowBannerStartDateTime: Long
        get() = maintenanceBannerStartDateTime
    /**
     * The end of the window in epoch milliseconds, the same value as maintenanceBannerEndDateTime.
     */
    val maintenanceWindowBannerEndDateTime: Long
        get() = maintenanceBannerEndDateTime
}
