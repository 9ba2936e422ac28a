/*
 * Carries a marketing opt-in choice, serialized by Gson under the MarketingFieldKeys names; only
 * optInValue has no default.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * Defaults are marketing type "sms", log source "System reprompt", and null opt-in copy and phone
 * number.
 */
data class MarketingPreferenceForm(
        @SerializedName(MarketingFieldKeys.MARKETING_TYPE) val marketingType: String = "sms",
        @SerializedName(MarketingFieldKeys.OPT_IN_VALUE) val optInValue: Boolean,
        @SerializedName(MarketingFieldKeys.OPT_IN_COPY) val optInCopy: String? = null,
        @SerializedName(MarketingFieldKeys.PHONE_NUMBER) val phoneNumber: String? = null,
        @SerializedName(MarketingFieldKeys.MARKETING_LOG_SOURCE) val marketingLogSource: String = "System reprompt"
)
