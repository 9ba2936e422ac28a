package com.caldano.gritty.ui.reserve

import androidx.fragment.app.Fragment
import app.reserve.BookingProvider

/** The booking screen, which BookingModule binds as a Fragment and as its BookingProvider. */
class BookingFragment : Fragment(), BookingProvider
