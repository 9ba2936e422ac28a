/*
 * Single entry point through which check-in actions reach their processor.
 */
package app.home.state

interface CheckInActionHandler {
    fun dispatch(action: CheckInAction)
}
