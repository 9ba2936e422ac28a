package com.caldano.gritty.ui.navigation

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.AutoInjectable
import app.util.PreferenceHelper
import javax.inject.Inject

/**
 * Base of the app's activities; being an AutoInjectable, each is injected when it is created. A
 * non-zero [contentLayoutId] becomes the content view.
 */
abstract class BaseActivity(@LayoutRes contentLayoutId: Int = 0) :
    AppCompatActivity(contentLayoutId), AutoInjectable {

    /** Records the screens that the widget opens. */
    @Inject
    lateinit var widgetLaunchTracker: WidgetLaunchTracker

    /**
     * This is set by injection when the activity is created. preferencesManager returns this same
     * instance.
     */
    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /** The app's preferences. */
    val preferencesManager: PreferenceHelper
        get() = preferenceHelper
}
