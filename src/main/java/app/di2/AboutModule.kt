/*
 * Binds the about screen: one AboutFragment serves as both the generic Fragment and the
 * AboutStateCallback, and views of the screen are keyed ACCOUNT_ABOUT_VIEWED.
 */
package app.di2

import analytics.ViewKey
import androidx.fragment.app.Fragment
import app.inject.AboutFragment
import app.inject.AboutStateCallback
import logging.Tracer

class AboutModule {

	init {
		Tracer.trace()
	}

	fun provideFragment(aboutFragment: AboutFragment): Fragment {
		Tracer.trace()
		return aboutFragment
	}

	fun provideStateCallback(aboutFragment: AboutFragment): AboutStateCallback {
		Tracer.trace()
		return aboutFragment
	}

	fun provideViewKey(): ViewKey {
		Tracer.trace()
		return ViewKey.ACCOUNT_ABOUT_VIEWED
	}
}
