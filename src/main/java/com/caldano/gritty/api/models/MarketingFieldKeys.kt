/*
 * Holds the JSON field names that MarketingPreferenceForm uses for its Gson-serialized properties.
 */
package com.caldano.gritty.api.models

object MarketingFieldKeys {
    const val MARKETING_TYPE = "marketing_type"
    const val OPT_IN_VALUE = "opt_in_value"
    const val OPT_IN_COPY = "opt_in_copy"
    const val PHONE_NUMBER = "phone_number"
    const val MARKETING_LOG_SOURCE = "marketing_log_source"
}
