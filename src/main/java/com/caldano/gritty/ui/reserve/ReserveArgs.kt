package com.caldano.gritty.ui.reserve

import app.reserve.ReserveEventListener

/** The reserve screen as ReserveModule binds it by its arguments; it receives the reserve screen events. */
interface ReserveArgs : ReserveEventListener
