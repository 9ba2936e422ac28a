/*
 * Keeps one Theme as a Gson JSON string under a single key in a private SharedPreferences file,
 * which is opened on first use. Each color getter decodes the JSON once and then caches its value
 * for the life of this object, so a later saveTheme does not change a color that has already been
 * read. The image getters read and decode the stored JSON again on every call. saveTheme replaces
 * the whole stored theme.
 */
package app.theme

import android.content.Context
import logging.Tracer
import app.util.edit
import app.util.get
import com.google.gson.Gson
import com.caldano.gritty.repository.models.Theme

class SharedPreferencesThemePersistence(
    private val context: Context, private val gson: Gson
) : ThemePersistence {

    init {
        Tracer.trace()
    }

    /**
     * Wrapping this in lazy means the preferences file is not touched until a getter or saveTheme
     * first runs.
     */
    private val themePreferencesLazy =
        lazy { context.getSharedPreferences(THEME_REFERENCES_KEY, Context.MODE_PRIVATE) }
    private val themePreferences by themePreferencesLazy

    // The color values require a stored theme and fail when none has been saved yet.
    private val primaryColorLazy = lazy {
        gson.fromJson(themePreferences.get<String>(THEME_SERIALIZER_KEY)!!, Theme::class.java)
            .primaryColor
    }
    private val cachedPrimaryColor by primaryColorLazy

    private val secondaryColorLazy = lazy {
        gson.fromJson(themePreferences.get<String>(THEME_SERIALIZER_KEY)!!, Theme::class.java)
            .secondaryColor
    }
    private val cachedSecondaryColor by secondaryColorLazy

    private val primaryForegroundColorLazy = lazy {
        gson.fromJson(themePreferences.get<String>(THEME_SERIALIZER_KEY)!!, Theme::class.java)
            .primaryForegroundColor
    }
    private val cachedPrimaryForegroundColor by primaryForegroundColorLazy

    private val secondaryForegroundColorLazy = lazy {
        gson.fromJson(themePreferences.get<String>(THEME_SERIALIZER_KEY)!!, Theme::class.java)
            .secondaryForegroundColor
    }
    private val cachedSecondaryForegroundColor by secondaryForegroundColorLazy

    override fun getPrimaryColor(): Int {
        return cachedPrimaryColor
    }

    override fun getSecondaryColor(): Int {
        return cachedSecondaryColor
    }

    override fun getPrimaryForegroundColor(): Int {
        return cachedPrimaryForegroundColor
    }

    override fun getSecondaryForegroundColor(): Int {
        return cachedSecondaryForegroundColor
    }

    /**
     * Returns null when no theme has been saved, instead of failing as the color getters do.
     */
    override fun getDarkLogo(): String? {
        return themePreferences.get<String>(THEME_SERIALIZER_KEY)
            ?.let { gson.fromJson(it, Theme::class.java).darkLogo }
    }

    override fun getTabBarImage(): String? {
        return themePreferences.get<String>(THEME_SERIALIZER_KEY)
            ?.let { gson.fromJson(it, Theme::class.java).tabBarImage }
    }

    override fun getLightMarkImage(): String? {
        return themePreferences.get<String>(THEME_SERIALIZER_KEY)
            ?.let { gson.fromJson(it, Theme::class.java).lightMark }
    }

    override fun getDarkMarkImage(): String? {
        return themePreferences.get<String>(THEME_SERIALIZER_KEY)
            ?.let { gson.fromJson(it, Theme::class.java).darkMark }
    }

    override fun saveTheme(theme: Theme) {
        Tracer.debug()
        // The whole theme is written as one string, so fields from the previous save are not
        // merged in.
        val themeSerialized = gson.toJson(theme, Theme::class.java)
        themePreferences.edit {
            putString(THEME_SERIALIZER_KEY, themeSerialized)
        }
    }
}
