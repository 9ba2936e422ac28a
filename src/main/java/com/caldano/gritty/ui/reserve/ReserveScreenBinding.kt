package com.caldano.gritty.ui.reserve

/** The view binding of ReserveScreen, which is injected into it rather than inflated. */
class ReserveScreenBinding
