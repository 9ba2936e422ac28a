package app.theme;

import androidx.annotation.Nullable;
import com.caldano.gritty.repository.models.Theme;

/**
 * The stored brand theme: two brand colours, the colours drawn on them, and the logo and mark
 * images. Java, so that Kotlin callers can read each getter both as a property and as a call.
 * Screens use the secondary colour as their background and its foreground for icons and text;
 * the primary colour fills headers, accents and the navigation bar.
 */
public interface ThemePersistence {
    int getPrimaryColor();

    int getSecondaryColor();

    int getPrimaryForegroundColor();

    int getSecondaryForegroundColor();

    @Nullable
    String getDarkLogo();

    @Nullable
    String getTabBarImage();

    @Nullable
    String getLightMarkImage();

    @Nullable
    String getDarkMarkImage();

    void saveTheme(Theme theme);

    default int primaryColor() {
        return getPrimaryColor();
    }

    /**
     * The foreground for surfaces filled with the primary colour.
     */
    default int onPrimaryColor() {
        return getPrimaryForegroundColor();
    }

    /**
     * Background resolves to the secondary colour, and backgroundColor goes through this method.
     */
    default int getBackgroundColor() {
        return getSecondaryColor();
    }

    default int backgroundColor() {
        return getBackgroundColor();
    }

    default int getIconColor() {
        return getSecondaryForegroundColor();
    }

    default int iconColor() {
        return getIconColor();
    }

    /**
     * Text and icons share the secondary foreground colour, which is drawn on the secondary
     * background.
     */
    default int getTextColor() {
        return getSecondaryForegroundColor();
    }

    default int getAccentColor() {
        return getPrimaryColor();
    }

    /**
     * Accent and navigation bar both resolve to the primary colour; getNavigationColor goes
     * through this method.
     */
    default int getNavigationBarColor() {
        return getPrimaryColor();
    }

    default int getNavigationColor() {
        return getNavigationBarColor();
    }

    @Nullable
    default String getLightMarkUrl() {
        return getLightMarkImage();
    }

    @Nullable
    default String getLogoUrl() {
        // The logo URL is the dark logo.
        return getDarkLogo();
    }

    /** Shown where an instructor has no photo of their own. */
    @Nullable
    default String defaultImageUrl() {
        return getDarkMarkImage();
    }
}
