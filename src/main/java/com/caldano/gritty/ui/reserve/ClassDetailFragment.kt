package com.caldano.gritty.ui.reserve

/** ReserveFlowActivity's name for the class details page. */
typealias ClassDetailFragment = app.reserve.ClassDetailsFragment
