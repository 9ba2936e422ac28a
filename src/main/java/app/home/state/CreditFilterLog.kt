/*
 * Builds the log line for a credit passing through a filter step.
 */
package app.home.state

import com.caldano.gritty.repository.models.Credit

internal class CreditFilterLog(private val credit: Credit) : () -> String {
    override fun invoke() = "filter: Credit=$credit"
}
