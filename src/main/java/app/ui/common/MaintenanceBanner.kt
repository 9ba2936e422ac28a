/*
 * Decides which maintenance banner to show from the tenant config switch, the maintenance window
 * and two stored closed flags. checkMaintenanceBanner returns a show flag paired with a
 * BannerType; with banners switched off it calls resetBannerFlags, so both flags are cleared when
 * banners return.
 */
package app.ui.common

import android.content.SharedPreferences
import app.tenant.TenantPreferences
import app.util.CommitMode
import app.util.PreferenceHelper
import app.util.edit
import app.util.get
import logging.Tracer
import org.joda.time.DateTime

object MaintenanceBanner {
    init {
        Tracer.trace()
    }

    enum class BannerType {
        SEVEN,
        ONE,
        NONE
    }

    fun resetBannerFlags(configPrefs: SharedPreferences) {
        Tracer.verbose()
        configPrefs.edit(CommitMode.COMMIT) {
            Tracer.debug { "NO-MAINTENANCE-SCHEDULED: set IS_7_DAYS_MAINTENANCE_BANNER_CLOSED & IS_1_DAY_MAINTENANCE_BANNER_CLOSED flag to 'false'" }
            putBoolean(TenantPreferences.is7DayMaintenanceBannerClosed, false)
            putBoolean(TenantPreferences.is1DayMaintenanceBannerClosed, false)
        }

    }

    fun checkMaintenanceBanner(
        preferenceHelper: PreferenceHelper,
        sharedPrefsRepository: TenantPreferences,
        maintenanceWindowStartDateTime: DateTime,
        maintenanceWindowEndDateTime: DateTime
    ): Pair<Boolean, BannerType> {
        Tracer.verbose()
        val configPrefs = preferenceHelper.getSharedPreferences(preferenceHelper.preferenceName)
        if (sharedPrefsRepository.loadTenantConfig().maintenanceWindowBannerEnabled) {
            val sevenDayBannerStartDate = maintenanceWindowStartDateTime.minusDays(7)
            val oneDayBannerStartDate = maintenanceWindowStartDateTime.minusDays(1)

            // A missing flag counts as not closed.
            val is7DayMaintenanceBannerClosed =
                configPrefs.get<Boolean>(TenantPreferences.is7DayMaintenanceBannerClosed)
                    ?: false
            val is1DayMaintenanceBannerClosed =
                configPrefs.get<Boolean>(TenantPreferences.is1DayMaintenanceBannerClosed)
                    ?: false
            // Example: a window starting at noon on day 10 shows SEVEN from noon on day 3 to noon
            // on day 9, then ONE until the window ends, each unless its flag is set.
            val showSevenDayBanner = DateTime.now() >= sevenDayBannerStartDate && !is7DayMaintenanceBannerClosed && DateTime.now() < oneDayBannerStartDate
            val showOneDayBanner = DateTime.now() >= oneDayBannerStartDate && !is1DayMaintenanceBannerClosed && DateTime.now() < maintenanceWindowEndDateTime
            // The two ranges cannot overlap, so at most one case matches; the Boolean is true
            // exactly when the type isn't NONE.
            return when {
                showSevenDayBanner -> { Pair(showSevenDayBanner, BannerType.SEVEN) }
                showOneDayBanner -> { Pair(showOneDayBanner, BannerType.ONE) }
                else -> {
                    Pair(false, BannerType.NONE)
                }
            }
        } else {
            // A committed edit clears both flags, and execution then reaches the final NONE
            // return.
            resetBannerFlags(configPrefs)
        }
        return Pair(false, BannerType.NONE)
    }
}
