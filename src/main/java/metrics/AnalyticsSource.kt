package metrics

import androidx.fragment.app.Fragment

/** The analytics screen; AnalyticsModule gives it both as the fragment and as the sink. */
class AnalyticsSource : Fragment(), AnalyticsSink
