/*
 * Fixed log text recording that the seven-day banner-closed flag was set true and the one-day flag
 * false.
 */
package app.home.state

internal object MaintenanceBannerClosedLog : () -> String {
    override fun invoke() =
            "SETTING_MAINTENANCE-WINDOW-FLAGS: set " +
                    "IS_7_DAYS_MAINTENANCE_BANNER_CLOSED flag to 'true' and " +
                    "IS_1_DAY_MAINTENANCE_BANNER_CLOSED flag to 'false' "
}
