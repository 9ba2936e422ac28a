package analytics

import client.ClientProvider

/**
 * The screens whose views ViewEventLogger records; each is sent under its constant's name.
 */
enum class ViewKey : EventService, ClientProvider {
    ACCOUNT_ABOUT_VIEWED,
    BUY_PAGE_VIEWED,
    HOME_CLASSES_COMPLETED_VIEWED,
    SCHEDULE_VIEWED,
    RESERVATION_DETAILS_VIEWED,
    ADDONS_VIEWED,
    PURCHASED_ADDONS_VIEWED,
    SETTINGS_VIEWED,
    SIGN_UP_VIEWED;

    /**
     * Each key reports itself, so a screen can pass its own constant wherever an EventService is
     * expected.
     */
    override val viewKey: ViewKey
        get() = this
}
