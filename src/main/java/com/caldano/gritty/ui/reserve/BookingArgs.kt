package com.caldano.gritty.ui.reserve

import app.reserve.ReserveFilterCallback

/** The booking screen as BookingModule binds it by its arguments; it receives the filter the user picks. */
interface BookingArgs : ReserveFilterCallback
