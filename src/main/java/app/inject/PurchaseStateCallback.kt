package app.inject

import screens.CheckoutScreen

/** What the purchase state is shown through; PurchaseFragment is the one implementation. */
interface PurchaseStateCallback : CheckoutScreen
