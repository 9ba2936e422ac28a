package com.caldano.gritty.ui.reserve

import app.reserve.ReserveEventListener2

/** Routes the reserve presenter's results to the screen that shows them. */
interface ReserveRouter : ReserveEventListener2
