package app.reserve

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The class's details page, the first page of the reserve flow, for the class id in its
 * arguments. Its content is the booking job's; here it is only the page.
 */
class ClassDetailsFragment : Fragment() {
    companion object {
        fun newInstance(classId: String) =
            ClassDetailsFragment().apply { arguments = Bundle().apply { putString("classId", classId) } }
    }
}
