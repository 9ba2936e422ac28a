package com.caldano.gritty.ui.reserve

import androidx.fragment.app.Fragment

/** The reserve detail screen that FourthInjectorBuilder injects. */
class ReserveDetailFragment : Fragment()
