/*
 * Formats a CreditCard as its type, or a localized fallback when the type is null, then the
 * localized ending-in text and lastFour.
 */
package app.ui.common

import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.st8.R

fun CreditCard.formatCreditCard(): String {

    val cardMask = GrittyApplication.appContext.resources.getString(R.string.credit_card)
    val endingInMask = GrittyApplication.appContext.resources.getString(R.string.ending_in)

    return "${cardType ?: cardMask} $endingInMask$lastFour"
}
