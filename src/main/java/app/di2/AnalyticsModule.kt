package app.di2

import androidx.fragment.app.Fragment
import logging.Tracer
import metrics.AnalyticsSink
import metrics.AnalyticsSource

/** The module of the analytics screen. */
class AnalyticsModule {

    init {
        Tracer.log()
    }

    /**
     * The analytics screen itself is returned as the Fragment; no new object is made.
     */
    fun provideFragment(analytics: AnalyticsSource): Fragment {
        Tracer.trace()
        return analytics
    }

    /** The same screen is the sink. */
    fun provideAnalyticsSink(analytics: AnalyticsSource): AnalyticsSink {
        Tracer.trace()
        return analytics
    }
}
