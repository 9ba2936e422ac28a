package screens

/** The checkout (purchase) screen, which CheckoutModule binds; it is its own CheckoutScreen. */
interface CheckoutArgs : CheckoutScreen
