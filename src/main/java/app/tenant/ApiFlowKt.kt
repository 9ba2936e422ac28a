@file:JvmName("ApiFlowKt")

package app.tenant

import com.caldano.gritty.api.models.ApiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The flow that every repository call returns: Loading, then Success with what [call] returned,
 * or Error with what it threw (a FormException for form errors, an HttpException or IOException
 * otherwise).
 */
internal fun <T> apiFlow(call: suspend () -> T): Flow<ApiState<T>> = flow<ApiState<T>> {
    // Loading is emitted before call starts, so collectors always see it first; a throw from call
    // then yields Error.
    emit(ApiState.Loading(null))
    emit(ApiState.Success(call()))
}.catch { emit(ApiState.Error(null, it)) }
