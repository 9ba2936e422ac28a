/*
 * Wraps ApiService calls in apiFlow. Each flow fetches again on every collection and emits
 * Loading, then Success or Error; nothing is cached between calls.
 */
package app.tenant

import api.ApiService
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.GamificationBody
import com.caldano.gritty.api.models.toGamification
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.Gamification
import kotlinx.coroutines.flow.Flow
import logging.Tracer

/**
 * The home screen's advertisements and gamification tile for one customer.
 */
class IntegrationRepository(private val apiService: ApiService) {

    init {
        Tracer.traceInit()
    }

    fun getAdvertisements(userId: String): Flow<ApiState<List<Advertisement>>> {
        Tracer.trace()
        return apiFlow { apiService.advertisements(userId) }
    }

    fun getGamification(userId: String): Flow<ApiState<Gamification>> {
        Tracer.trace()
        // toGamification runs inside the flow, so a conversion failure also arrives as Error.
        return apiFlow { apiService.gamification(GamificationBody(userId)).toGamification() }
    }
}
