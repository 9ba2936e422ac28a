package screens

/** The checkout (purchase) screen as its view model sees it. */
interface CheckoutScreen
