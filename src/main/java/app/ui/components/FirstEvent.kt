package app.ui.components

/**
 * A message of FirstRelay.
 */
class FirstEvent
