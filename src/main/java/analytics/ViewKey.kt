package analytics

import tracking.EventSink

/**
 * The screens whose views ViewEventLogger records; each is sent under its constant's name.
 */
enum class ViewKey : EventSink {
    ACCOUNT_ABOUT_VIEWED,
    BUY_PAGE_VIEWED,
    HOME_CLASSES_COMPLETED_VIEWED;

    override val viewKey: ViewKey
        get() = this
}
