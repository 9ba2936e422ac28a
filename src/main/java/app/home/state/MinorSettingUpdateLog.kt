/*
 * Logs the minor flag from a successful account state. Invoking it with any ApiState other than
 * Success throws ClassCastException.
 */
package app.home.state

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account

internal class MinorSettingUpdateLog(private val state: ApiState<Account>) : () -> String {
    override fun invoke() =
        "Updating userSettings.isAMinor with the api value -> " +
                "${(state as ApiState.Success<Account>).model.isUserAMinor}"
}
