/*
 * Fixed log text recording the opposite flag pair: the seven-day closed flag false and the one-day
 * flag true.
 */
package app.home.state

internal object MaintenanceBannerOpenLog : () -> String {
    override fun invoke() =
            "SETTING_MAINTENANCE-WINDOW-FLAGS: set " +
                    "IS_7_DAYS_MAINTENANCE_BANNER_CLOSED flag to 'false' and " +
                    "IS_1_DAY_MAINTENANCE_BANNER_CLOSED flag to 'true' "
}
