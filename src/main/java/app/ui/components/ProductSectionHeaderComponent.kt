package app.ui.components

/**
 * The product section header row, as its view holder names it.
 */
typealias ProductSectionHeaderComponent = ProductSectionHeader
