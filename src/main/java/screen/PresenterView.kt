package screen

import androidx.fragment.app.Fragment

/** A screen that is its own presenter; PresenterModule gives it as both. */
class PresenterView : Fragment(), Presenter
