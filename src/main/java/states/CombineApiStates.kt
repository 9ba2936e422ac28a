package states

import com.caldano.gritty.api.models.ApiState

/**
 * One state for several loads: Error if any failed (the first error's throwable), else Loading if
 * any is still loading, else Success with every model in order.
 */
fun combineApiStates(states: List<ApiState<*>>): ApiState<List<Any?>> {
    // Models come from every state in input order, so Error and Loading also carry the partial
    // list.
    val models = states.map { it.model }
    states.firstOrNull { it is ApiState.Error }?.let {
        return ApiState.Error(models, (it as ApiState.Error).throwable)
    }
    // An empty list of states gives Success with an empty list.
    if (states.any { it is ApiState.Loading }) return ApiState.Loading(models)
    return ApiState.Success(models)
}
