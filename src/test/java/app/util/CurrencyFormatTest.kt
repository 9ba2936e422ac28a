/*
 * Checks that formatCurrency places the symbol and the decimal separator as each currency's locale
 * does. The optional third argument sets the number of decimals. A null currency code throws
 * NullPointerException.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrencyFormatTest {
    @Test
    fun pricesFollowTheCurrencysLocale() {
        assertEquals("$12.50", formatCurrency(12.5, "USD"))
        assertEquals("12,50\u00a0€", formatCurrency(12.5, "EUR"))
        // With 0 decimals, 12.25 comes out as "£12".
        assertEquals("£12", formatCurrency(12.25, "GBP", 0))
        assertThrows(NullPointerException::class.java) { formatCurrency(1.0, null) }
    }
}
