package com.caldano.gritty.ui.navigation

/**
 * A back-stack entry that the next back press pops to, inclusively, instead of the usual back
 * handling; null when there is none.
 */
object BackStackState {
    /**
     * This is kept in memory only and is not saved, so it is lost when the process ends.
     */
    var pendingTag: String? = null
}
