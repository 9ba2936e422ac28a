package app.injection

/**
 * A message of WalletRelay.
 */
class WalletEvent
