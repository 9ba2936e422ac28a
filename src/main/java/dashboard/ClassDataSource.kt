package dashboard

import androidx.fragment.app.Fragment
import domain.ClassDomain

/** The classes screen that ClassDataSourceInjector injects; its module provides it as the ClassDomain. */
class ClassDataSource : Fragment(), ClassDomain
