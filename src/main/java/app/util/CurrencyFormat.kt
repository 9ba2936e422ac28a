/*
 * Formats doubles as currency text or as two-decimal text. formatCurrency picks a locale from the
 * currency code, which sets separators and symbol placement, and falls back to the device default.
 * The Double extension only forwards to it. formatDecimal follows the default locale's decimal
 * separator, while formatDecimalPeriod always outputs a period.
 */
package app.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import logging.Tracer

internal fun formatCurrency(value: Double, currencyCode: String?, fractionalDigits: Int = 2): String {
    Tracer.debug()

    // Only four codes map to fixed locales; e.g. "JPY" formats with the device's default locale
    // while still using the yen currency.
    val countryCode = when (currencyCode) {
        "USD" -> Locale.US
        "GBP" -> Locale.UK
        "EUR" -> Locale.GERMANY
        "CAD" -> Locale.CANADA
        else -> Locale.getDefault()
    }

    val format = NumberFormat.getCurrencyInstance(countryCode)

    format.maximumFractionDigits = fractionalDigits
    format.currency = Currency.getInstance(currencyCode)

    Tracer.verbose {
        "toCurrency($currencyCode, fractionalDigitsCount=$fractionalDigits)=${format.format(value)}"
    }

    return format.format(value)
}

internal fun formatDecimal(value: Double): String {
    // The default locale decides the separator, e.g. 3.5 gives "3.50" in one locale and "3,50" in
    // another.
    val decimalString = String.format("%.2f", value)
    Tracer.debug { "decimalString=$decimalString" }
    return decimalString
}

internal fun formatDecimalPeriod(value: Double): String {
    val decimalString = String.format("%.2f", value)
    // %.2f adds no grouping separators, so the only comma replaced is the decimal one, e.g. "3,50"
    // becomes "3.50".
    val modifiedValue = decimalString.replace(',', '.')
    Tracer.debug { "decimalString=$modifiedValue" }
    return modifiedValue
}

/**
 * This amount in [currencyCode], as formatCurrency(value, currencyCode) gives it.
 */
@JvmName("formatAmount")
fun Double.formatCurrency(currencyCode: String, fractionalDigits: Int = 2): String =
    formatCurrency(this, currencyCode, fractionalDigits)
