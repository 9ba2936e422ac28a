package app.di2

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import logging.Tracer
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.io.File

/**
 * The app's JSON convention and where the HTTP cache lives.
 */
class DataModule {

    init {
        Tracer.traceInit()
    }

    /**
     * Kotlin names map to snake_case JSON names (firstName <-> "first_name") unless a model names
     * its field; Joda date-times travel as ISO-8601 with their offset, local dates as yyyy-MM-dd.
     */
    fun provideGson(): Gson {
        Tracer.trace()
        // A JSON string that is not ISO-8601 makes DateTime.parse or LocalDate.parse throw during
        // deserialization.
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(DateTime::class.java, JsonSerializer<DateTime> { src, _, _ -> JsonPrimitive(src.toString()) })
            .registerTypeAdapter(DateTime::class.java, JsonDeserializer { json, _, _ -> DateTime.parse(json.asString) })
            .registerTypeAdapter(LocalDate::class.java, JsonSerializer<LocalDate> { src, _, _ -> JsonPrimitive(src.toString()) })
            .registerTypeAdapter(LocalDate::class.java, JsonDeserializer { json, _, _ -> LocalDate.parse(json.asString) })
            .create()
    }

    fun provideCacheDirectory(context: Context): File {
        Tracer.trace()
        // A fixed "http" subfolder of the app cache directory; constructing the File does not
        // create the folder.
        return File(context.cacheDir, "http")
    }
}
