package app.ui.components

/**
 * A message of SecondRelay.
 */
class SecondEvent
