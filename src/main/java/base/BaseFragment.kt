package base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.lifecycle.AutoInjectable
import com.caldano.st8.R

/**
 * Base of the app's screens; being an AutoInjectable, each is injected when it is attached.
 */
abstract class BaseFragment : Fragment(), AutoInjectable {

    /** The toolbar title of a screen that [usesToolbar]; none by default. */
    open val titleRes: Int? = null

    /** Whether the screen's layout holds the app toolbar, whose title is then [titleRes]. */
    open val usesToolbar: Boolean = false

    /** Whether the screen shows a back arrow in its toolbar. */
    open fun hasBackNavigation(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = titleRes
        if (usesToolbar && title != null) {
            view.findViewById<TextView>(R.id.toolbar_title)?.setText(title)
        }
    }
}
