/*
 * Inflates the layout resource given by each subclass right after base setup in onCreate, then
 * colors the status bar with the primary brand color.
 */
package com.caldano.gritty.ui.navigation

import android.os.Bundle
import androidx.annotation.LayoutRes
import branding.BrandColor
import logging.Tracer
import ui.statusbar.setStatusBarColor

abstract class BaseLayoutActivity(@LayoutRes private val layoutRes: Int) : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        setStatusBarColor(BrandColor.PRIMARY)
    }
}
