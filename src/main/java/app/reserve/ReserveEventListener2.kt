package app.reserve

import com.caldano.gritty.ui.reserve.ReserveEvent

/**
 * Receives each ReserveEvent raised on the reserve screen.
 */
interface ReserveEventListener2 {
    fun onEvent(event: ReserveEvent)
}
