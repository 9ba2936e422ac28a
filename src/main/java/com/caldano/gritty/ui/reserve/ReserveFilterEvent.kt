package com.caldano.gritty.ui.reserve

/**
 * The events that ReserveFilterViewModel relays, as the reserve screens receive them.
 */
typealias ReserveFilterEvent = ActivityEvent
