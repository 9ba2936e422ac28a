package branding

/**
 * The tenant brand colors that a screen can take for its status bar.
 */
enum class BrandColor {
    PRIMARY,
    SECONDARY
}
