package color

/** The colours that the settings screen is drawn in. */
interface ColorProvider
