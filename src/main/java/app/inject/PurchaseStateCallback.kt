package app.inject

/** What the purchase state is shown through; PurchaseFragment is the one implementation. */
interface PurchaseStateCallback
