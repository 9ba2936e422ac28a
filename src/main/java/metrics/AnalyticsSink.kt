package metrics

/** What AnalyticsModule hands out for the analytics screen: the screen itself. */
interface AnalyticsSink
