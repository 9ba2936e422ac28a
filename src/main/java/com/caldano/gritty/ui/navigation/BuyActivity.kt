package com.caldano.gritty.ui.navigation

/** The buy screen's activity. */
class BuyActivity : BaseActivity()
