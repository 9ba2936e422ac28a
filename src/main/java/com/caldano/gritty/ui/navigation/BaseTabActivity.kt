package com.caldano.gritty.ui.navigation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.AutoInjectable
import app.util.PreferenceHelper
import com.caldano.st8.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import logging.Tracer
import navigation.ContainerScreen

/**
 * Base of the activities behind the bottom tab bar; being an AutoInjectable, each is injected when
 * it is created. Each shows [layoutId], which holds its fragment container and the tab bar, and
 * selecting another tab starts that tab's activity.
 */
abstract class BaseTabActivity : AppCompatActivity(), AutoInjectable, ContainerScreen {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var sharedPreferencesProvider: PreferenceHelper

    /** Records the screens that the widget opens. */
    @Inject
    lateinit var analyticsTracker: WidgetLaunchTracker

    /** This activity's item in the tab bar. */
    abstract val tabBarMenuPosition: Int

    abstract val layoutId: Int

    /**
     * The lookup is lazy so it waits for setContentView. Read before onCreate, it fails because no
     * view is found.
     */
    val bottomNav: BottomNavigationView by lazy { findViewById(R.id.bottom_navigation) }

    /** Steps back within this tab; true when there was a step to take. */
    abstract fun consumeBackPress(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onCreate(savedInstanceState)
        // This must come before the listeners below, because they are the first to touch
        // bottomNav.
        setContentView(layoutId)
        bottomNav.setOnItemSelectedListener { item ->
            val position = (0 until bottomNav.menu.size()).first { bottomNav.menu.getItem(it) == item }
            if (position != tabBarMenuPosition) navigateToActivity(TAB_ACTIVITIES[position])
            // Returning false for another tab keeps this bar showing the current tab while the
            // other activity comes to the front.
            position == tabBarMenuPosition
        }
        // Tapping the current tab again steps back towards its first screen.
        bottomNav.setOnItemReselectedListener { consumeBackPress() }
    }

    /** Brings the activity named [className] to the front, without a transition. */
    fun navigateToActivity(className: String) {
        Tracer.trace { className }
        startActivity(
            Intent().setClassName(this, className)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        )
    }

    private companion object {
        /** The activity of each tab, in the order of the tab bar's items. */
        val TAB_ACTIVITIES = listOf(
            "com.caldano.gritty.ui.navigation.HomeActivity",
            "com.caldano.gritty.ui.navigation.ScheduleActivity"
        )
    }
}
