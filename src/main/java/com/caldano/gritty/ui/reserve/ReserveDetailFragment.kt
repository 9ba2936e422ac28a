package com.caldano.gritty.ui.reserve

import androidx.fragment.app.Fragment

/** The reserve detail screen that ReserveDetailFragmentInjector injects. */
class ReserveDetailFragment : Fragment()
