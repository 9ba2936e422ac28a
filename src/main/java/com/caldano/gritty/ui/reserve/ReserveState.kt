package com.caldano.gritty.ui.reserve

/** The state of ReserveScreen; ReserveStateFactory makes a new one for each injection. */
class ReserveState
