package app.ui.components

/**
 * What the tracking settings screen hears from the performance switch.
 */
typealias PerformanceToggle = PerformanceTrackingEvent
