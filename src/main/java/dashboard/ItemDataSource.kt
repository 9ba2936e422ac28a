package dashboard

import androidx.fragment.app.Fragment

/** The items screen that ItemInjector injects. */
class ItemDataSource : Fragment()
