package app.injection

/**
 * A message of LedgerRelay.
 */
class LedgerEvent
