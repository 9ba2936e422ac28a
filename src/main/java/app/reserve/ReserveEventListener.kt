/*
 * A single-method callback that receives each ReserveEvent.
 */
package app.reserve

import com.caldano.gritty.ui.reserve.ReserveEvent

interface ReserveEventListener {
    fun onEvent(reserveEvent: ReserveEvent)
}
