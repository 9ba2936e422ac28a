package com.caldano.gritty.ui.reserve

import app.reserve.ReserveConfirmationStateCallback

/** Routes the reserve presenter's results to the screen that shows them. */
interface ReserveRouter : ReserveConfirmationStateCallback
