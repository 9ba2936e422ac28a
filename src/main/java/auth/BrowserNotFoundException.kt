package auth

/**
 * Thrown when no browser on the device can show the sign-in page.
 */
class BrowserNotFoundException : Exception("No browser found to sign in with")
