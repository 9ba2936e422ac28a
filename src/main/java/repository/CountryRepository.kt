package repository

import api.PublicApi
import app.tenant.apiFlow
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toCountries
import com.caldano.gritty.repository.models.Country
import kotlinx.coroutines.flow.Flow
import logging.Tracer

/**
 * The countries for address forms, page by page.
 */
class CountryRepository(private val publicApi: PublicApi) {

    /** 1 until a page has loaded, so the first page is always asked for. */
    private var totalPages = 1

    init {
        Tracer.traceInit()
    }

    /**
     * The request runs only when the flow is collected; totalPages changes then, from the
     * response's pagination.
     */
    fun retrieveCountries(page: Int): Flow<ApiState<List<Country>>> {
        Tracer.trace { "page=$page" }
        return apiFlow {
            val response = publicApi.countries(page)
            totalPages = response.paginationMeta.totalPages
            response.toCountries()
        }
    }

    /**
     * The count from whichever response finished last, not from a particular page.
     */
    fun totalPages(): Int = totalPages
}
