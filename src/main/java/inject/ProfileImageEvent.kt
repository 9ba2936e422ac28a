package inject

import android.net.Uri

/**
 * What the profile image dialog tells its state machine.
 */
sealed class ProfileImageEvent {
    /** The user picked the image at [uri]. */
    data class UriSelected(val uri: Uri) : ProfileImageEvent()
}
