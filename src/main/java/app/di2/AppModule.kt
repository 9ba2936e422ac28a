package app.di2

import android.app.Application
import android.content.Context
import analytics.ViewKey
import app.ui.common.AlertManager
import app.ui.common.ConfirmDialogHelper
import logging.Tracer
import tracking.EventSink

class AppModule {

	init {
		Tracer.log()
	}

	/**
	 * The name says settings store, but the returned object is a ConfirmDialogHelper typed as
	 * AlertManager.
	 */
	fun provideSettingsStore(context: Context): AlertManager {
		Tracer.trace()
		return ConfirmDialogHelper(context)
	}

	fun context(application: Application): Context {
		Tracer.trace()
		return application
	}

	/** The views of the screen that this module binds are recorded as PURCHASED_ADDONS_VIEWED. */
	fun provideEventSink(): EventSink {
		Tracer.trace()
		return ViewKey.PURCHASED_ADDONS_VIEWED
	}
}
