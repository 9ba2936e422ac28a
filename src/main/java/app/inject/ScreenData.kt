package app.inject

import androidx.fragment.app.Fragment

/** A screen that AppModule binds both as its Fragment and as its own ScreenPresenter. */
abstract class ScreenData : Fragment(), ScreenPresenter
