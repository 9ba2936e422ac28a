/*
 * Formats five API states into one log line: account, credits, memberships, upcoming reservations
 * and past reservations. Each state is held by reference from construction. Its toString runs only
 * when the object is invoked, so the text shows each state's contents at that moment. Labels
 * appear in constructor order, separated by commas.
 */
package app.home.state

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Reservation

internal class CombinedStatesLog(
        private val userAccountState: ApiState<Account>,
        private val creditsState: ApiState<List<Credit>>,
        private val membershipsState: ApiState<List<Membership>>,
        private val reservationsState: ApiState<List<Reservation>>,
        private val pastReservationsState: ApiState<List<Reservation>>
) : () -> String {
    override fun invoke() = "combine/transform: userAccountState=$userAccountState, " +
            "creditsState=$creditsState, " +
            "membershipsState=$membershipsState, " +
            "reservationsState=$reservationsState, " +
            "pastReservationsState=$pastReservationsState"
}
