package api

import com.caldano.gritty.api.models.GamificationBody
import com.caldano.gritty.api.models.GamificationResponse
import com.caldano.gritty.repository.models.Advertisement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The signed-in customer's integrations on the home screen: advertisements and the gamification
 * tiles.
 */
interface ApiService {

    /**
     * The user id is sent as the user_id query parameter, so it appears in the request URL.
     */
    @GET("integrations/advertisements")
    suspend fun advertisements(@Query("user_id") userId: String): List<Advertisement>

    /**
     * Unlike advertisements, the request data goes in the body rather than the query.
     */
    @POST("integrations/gamification")
    suspend fun gamification(@Body body: GamificationBody): GamificationResponse
}
