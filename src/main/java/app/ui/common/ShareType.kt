package app.ui.common

/**
 * The MIME types of what the app shares, with the [value] that a share Intent carries.
 */
enum class ShareType(val value: String) {
    /**
     * The value has to be a MIME type string as written, since a share Intent carries it as its
     * type.
     */
    TEXT_PLAIN("text/plain")
}
