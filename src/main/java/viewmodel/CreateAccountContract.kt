package viewmodel

import state.CreateAccountState

/**
 * The create-account screen as its view model sees it.
 */
interface CreateAccountContract {
    /**
     * Every result the view model produces reaches the screen through this one call.
     */
    fun renderState(state: CreateAccountState)
}
