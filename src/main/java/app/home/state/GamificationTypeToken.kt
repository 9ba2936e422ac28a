/*
 * Gson type token that captures the Gamification type for reflective deserialization.
 */
package app.home.state

import com.google.gson.reflect.TypeToken
import com.caldano.gritty.repository.models.Gamification

internal class GamificationTypeToken : TypeToken<Gamification>()
