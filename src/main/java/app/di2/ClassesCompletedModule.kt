/*
 * Wires the classes-completed screen. Its fragment is exposed both as the Fragment and as the
 * state callback. The view model is built from that callback plus the achievements and location
 * repositories, a dispatcher provider and a coroutine scope.
 */
package app.di2

import analytics.ViewKey
import androidx.fragment.app.Fragment
import app.inject.ClassesCompletedFragment
import app.inject.ClassesCompletedStateCallback
import app.inject.ClassesCompletedViewModel
import app.tenant.AchievementsRepository
import app.tenant.LocationRepository
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

class ClassesCompletedModule {

	init {
		Tracer.trace()
	}

	fun provideFragment(classesCompletedFragment: ClassesCompletedFragment): Fragment {
		Tracer.trace()
		return classesCompletedFragment
	}

	fun provideStateCallback(classesCompletedFragment: ClassesCompletedFragment): ClassesCompletedStateCallback {
		Tracer.trace()
		return classesCompletedFragment
	}

	fun provideViewKey(): ViewKey {
		Tracer.trace()
		return ViewKey.HOME_CLASSES_COMPLETED_VIEWED
	}

	/**
	 * Each call makes a new view model and forwards the five dependencies in the order declared
	 * here.
	 */
	fun provideViewModel(
			coroutineScope: CoroutineScope,
			dispatcher: DispatcherProvider,
			stateCallback: ClassesCompletedStateCallback,
			achievementsRepository: AchievementsRepository,
			locationRepository: LocationRepository
	): ClassesCompletedViewModel {
		Tracer.trace()
		return ClassesCompletedViewModel(
				coroutineScope,
				dispatcher,
				stateCallback,
				achievementsRepository,
				locationRepository,
		)
	}
}
