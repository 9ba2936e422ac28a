package com.caldano.gritty.ui.navigation

import android.os.Bundle
import app.reserve.ProfileView
import com.caldano.st8.R
import logging.Tracer
import navigation.ContainerScreen

/**
 * Opened by Navigator.navigateTo; the page to show comes in the extra named after this class.
 * Home's classes-taken count opens it on the customer's class history (ProfileView).
 */
class ClassesCompletedActivity(override val containerId: Int = R.id.reservation_details_container) :
    BaseActivity(R.layout.activity_reservation_details), ContainerScreen {

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.trace { "page=${intent.getStringExtra(javaClass.simpleName)}" }
        super.onCreate(savedInstanceState)
        // This runs only on first creation. After a recreation the fragment manager restores
        // ProfileView itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(containerId, ProfileView()).commit()
    }
}
