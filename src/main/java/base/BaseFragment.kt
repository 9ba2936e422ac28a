package base

import androidx.fragment.app.Fragment
import app.lifecycle.ViewStateHolder

/**
 * Base of the app's screens; being a ViewStateHolder, each is injected when it is attached.
 */
abstract class BaseFragment : Fragment(), ViewStateHolder {

    /** Whether the screen shows a back arrow in its toolbar. */
    open fun hasBackNavigation(): Boolean = false
}
