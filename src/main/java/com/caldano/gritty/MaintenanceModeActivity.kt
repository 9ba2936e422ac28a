package com.caldano.gritty

import com.caldano.gritty.ui.navigation.BaseActivity

/** Shown while the studio's system is in maintenance mode. */
class MaintenanceModeActivity : BaseActivity()
