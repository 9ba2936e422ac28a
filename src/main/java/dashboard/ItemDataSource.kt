package dashboard

import androidx.fragment.app.Fragment

/** The items screen that ItemDataSourceInjector injects. */
class ItemDataSource : Fragment()
