package com.caldano.gritty.ui.navigation

import android.os.Bundle
import logging.Tracer

/**
 * Opened by Navigator.navigateTo; the page to show comes in the extra named after this class.
 */
class AccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra's key is this class's simple name, as Navigator.navigateTo writes it.
        Tracer.trace { "page=${intent.getStringExtra(javaClass.simpleName)}" }
        super.onCreate(savedInstanceState)
    }
}
