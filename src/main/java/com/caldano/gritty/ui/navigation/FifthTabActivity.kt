package com.caldano.gritty.ui.navigation

import android.os.Bundle
import android.webkit.WebView
import logging.Tracer

/**
 * The fifth tab: shows the page whose address comes under GAMIFICATION_URL_KEY.
 */
class FifthTabActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onCreate(savedInstanceState)
        // Without the extra, an empty address is loaded instead of failing.
        val url = intent.getStringExtra("GAMIFICATION_URL_KEY").orEmpty()
        setContentView(WebView(this).apply { loadUrl(url) })
    }
}
