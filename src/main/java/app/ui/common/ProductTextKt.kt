/*
 * Turns a product's named display attributes into short display strings for commitment length,
 * guest usage, credits, expiration and payment interval. Every reader goes through
 * findDisplayAttributeValue, and most labels give null when an attribute is missing or not a
 * number. Interval codes map to localized unit words, which are pluralized by appending s. The two
 * format functions use the passed Resources, and the other labels read their strings from the
 * application context.
 */
package app.ui.common

import android.content.res.Resources
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Product
import com.caldano.st8.R
import logging.Tracer

fun Product.formatCommitmentLength(resources: Resources): String? {
    Tracer.log()
    val displayValue = this.findDisplayAttributeValue("Commitment Length") ?: return null
    val intervalCount = displayValue.toIntOrNull() ?: return null

    val paymentIntervalLength = this.findDisplayAttributeValue("Payment Interval Length") ?: return null
    val lengthInteger = paymentIntervalLength.toIntOrNull() ?: return null
    // Example: length 3 and count 4 give a total of 12 periods, which fills interval_template
    // together with the unit label.
    val totalValue = lengthInteger * intervalCount

    // Pluralizes by the computed total, so count 1 with length 3 gives a plural unit.
    val paymentInterval = this.paymentIntervalLabel(totalValue) ?: return null

    return resources.getString(R.string.interval_template, totalValue, paymentInterval)
}

fun Product.formatGuestUsages(resources: Resources): String? {
    Tracer.log()

    val guestUsagesAllowed = this.findDisplayAttributeValue("Guest Usages Allowed")
    // Only the exact texts True and False decide here; any other value, or a missing attribute,
    // falls back to the guest usage interval limit.
    if (guestUsagesAllowed == "True") return resources.getString(R.string.yes)
    if (guestUsagesAllowed == "False") return resources.getString(R.string.no)

    val label = this.guestUsageIntervalLimitLabel()
    // An empty label comes from a limit of 0 and is shown as no; a null label, from a missing
    // limit, is returned as null.
    return if (label == "") resources.getString(R.string.no) else label
}

/**
 * Null or non-numeric counts give null; 1 gives the one-class string, and any other number keeps
 * its original text, so "5" becomes 5 followed by the classes string.
 */
private fun classCountLabel(count: String?): String? {
    Tracer.log()
    val label = count?.let { num ->
        num.toIntOrNull()?.let { intValue ->
            if (intValue == 1) GrittyApplication.applicationContext.resources.getString(R.string.one_class) else
                "$num ${GrittyApplication.applicationContext.resources.getString(R.string.classes)}"
        }
    }

    return label
}

/**
 * Does not parse numbers: an empty value means unlimited, 0 gives an empty label, 1 gives the
 * one-class string, and any other text is put before the classes string.
 */
private fun usageLimitLabel(limit: String?): String? {
    Tracer.log()
    val label = when (limit) {
        null -> null
        "" -> GrittyApplication.applicationContext.resources.getString(R.string.unlimited)
        "0" -> ""
        "1" -> GrittyApplication.applicationContext.resources.getString(R.string.one_class)
        else -> "$limit ${GrittyApplication.applicationContext.resources.getString(R.string.classes)}"
    }

    return label
}

fun Product.creditQuantityLabel(): String? {
    val creditQuantity = this.findDisplayAttributeValue("Credit Quantity")
    Tracer.trace { "creditQuantity=$creditQuantity" }
    val label = classCountLabel(creditQuantity)

    return label
}

/**
 * determines the expiration label
 */
fun Product.expirationLabel(): String? {
    val expirationDateTime = this.findDisplayAttributeValue("Expiration Datetime")
    // An exact datetime wins and is returned as stored, unformatted; a blank value falls through
    // to the relative interval.
    if (!expirationDateTime.isNullOrBlank()) {
        Tracer.trace { "expirationLabel=${expirationDateTime}" }

        return expirationDateTime
    }
    // if not exact, then do relative
    val expirationInterval = this.findDisplayAttributeValue("Expiration Interval")
    if (!expirationInterval.isNullOrBlank()) {
        Tracer.trace { "expirationLabel=${expirationInterval}" }
        val expirationLength = this.findDisplayAttributeValue("Expiration Interval Length")
        if (!expirationLength.isNullOrBlank()) {
            Tracer.trace { "expirationLabel=${expirationLength}" }
            Tracer.trace { "expirationLabel=${expirationLength} ${expirationInterval.unitLabelForCode().appendPluralS(expirationLength)}" }
            // Example: interval WK with length 2 gives 2 weeks, while length 1 keeps the unit
            // singular.
            val label = expirationInterval.unitLabelForCode().appendPluralS(expirationLength)
            return "${expirationLength} ${label}"
        } else {
            Tracer.trace { "expirationLabel=null" }
            return null
        }
    }

    Tracer.trace { "expirationLabel=null" }

    return null
}

fun Product.guestUsageIntervalLimitLabel(): String? {
    val guestUsageIntervalLimit = this.findDisplayAttributeValue("Guest Usage Interval Limit")
    Tracer.trace { "guestUsageIntervalLimit=$guestUsageIntervalLimit" }
    val label = usageLimitLabel(guestUsageIntervalLimit)

    return label
}

/**
 * A missing or non-numeric length gives 0 rather than null.
 */
fun Product.paymentIntervalLength(): Int {
    Tracer.log()
    val paymentIntervalLength = this.findDisplayAttributeValue("Payment Interval Length")
    paymentIntervalLength?.let { interval ->
        interval.toIntOrNull()?.let {
            return it
        }
    }

    return 0
}

fun Product.usageIntervalLimitLabel(): String? {
    val usageIntervalLimit = this.findDisplayAttributeValue("Usage Interval Limit")
    Tracer.trace { "usageIntervalLimit=$usageIntervalLimit" }
    val label = usageLimitLabel(usageIntervalLimit)

    return label
}

fun Product.paymentIntervalLabel(paymentIntervalLength: Int): String? {
    Tracer.log()
    val paymentInterval = this.findDisplayAttributeValue("Payment Interval")
    val label = paymentInterval.unitLabelForCode()
    // Unknown or missing codes give null; any count other than 1, including 0, takes the plural.
    return label.pluralizeByCount(paymentIntervalLength)
}

private fun String?.pluralizeByCount(quantity: Int): String? {
    Tracer.log()
    if (this != null) {
        return if (quantity != 1) "${this}s" else this
    }

    return null
}

/**
 * Compares the quantity as text, so only exactly 1 stays singular; 01 or a null quantity gets the
 * s.
 */
private fun String?.appendPluralS(quantity: String?): String? {
    Tracer.log()
    if (this != null) {
        return if (quantity != "1") "${this}s" else this
    }

    return null
}

private fun String?.unitLabelForCode(): String? {
    Tracer.log()
    // Only the four codes DY, WK, MO and YR map to units; anything else, including null, gives
    // null.
    val label = when (this) {
        "DY" -> GrittyApplication.applicationContext.resources.getString(R.string.day)
        "WK" -> GrittyApplication.applicationContext.resources.getString(R.string.week)
        "MO" -> GrittyApplication.applicationContext.resources.getString(R.string.month)
        "YR" -> GrittyApplication.applicationContext.resources.getString(R.string.year)
        else -> null
    }

    return label
}

// null when the attribute is missing, empty when it has no value
private fun Product.findDisplayAttributeValue(name: String): String? {
    Tracer.log()
    // If names repeat, the first matching attribute wins.
    val displayAttribute = this.productDisplayAttributes.firstOrNull { it.name == name }
    Tracer.trace { "find displayAttribute=${displayAttribute}" }

    return displayAttribute?.let { it.value ?: "" }
}

@JvmName("paymentIntervalLengthOf")
fun paymentIntervalLength(product: Product): Int = product.paymentIntervalLength()

@JvmName("paymentIntervalLabelOf")
fun paymentIntervalLabel(product: Product, paymentIntervalLength: Int): String? =
    product.paymentIntervalLabel(paymentIntervalLength)
