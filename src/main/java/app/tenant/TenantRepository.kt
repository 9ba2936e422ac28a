package app.tenant

import api.PublicApi
import app.theme.ThemePersistence
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.Theme
import kotlinx.coroutines.flow.Flow
import logging.Tracer

/**
 * The studio's settings and look, loaded at launch before anyone signs in; the look is stored in
 * [themePersistence] for the screens that follow.
 */
class TenantRepository(private val publicApi: PublicApi, private val themePersistence: ThemePersistence) {

    init {
        Tracer.traceInit()
    }

    fun load(): Flow<ApiState<TenantConfig>> {
        Tracer.trace()
        return apiFlow { publicApi.tenantConfig() }
    }

    fun theme(): Flow<ApiState<Theme>> {
        Tracer.trace()
        return apiFlow { publicApi.theme().also(themePersistence::saveTheme) }
    }

    /** The lowest app version that the studio still serves. */
    fun mandatoryAppVersion(): Flow<ApiState<String>> {
        Tracer.trace()
        return apiFlow { publicApi.mandatoryAppVersion() }
    }
}
