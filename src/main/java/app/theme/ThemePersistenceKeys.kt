package app.theme

/** The preferences file that holds the theme. */
const val THEME_REFERENCES_KEY = "ThemePersistence_REFERENCES_KEY"

/** The key under which the theme is stored as JSON. */
const val THEME_SERIALIZER_KEY = "ThemePersistence_SERIALIZER_KEY"
