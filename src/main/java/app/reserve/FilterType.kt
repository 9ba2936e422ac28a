package app.reserve

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The kinds of schedule filter; each opens its own options list.
 */
@Parcelize
enum class FilterType : Parcelable {
    /**
     * Parcelable, so a filter type can be put in a Bundle or an Intent.
     */
    INSTRUCTOR,
    CLASS_TYPE,
    ROOM
}
