package app.injection

/**
 * A product's chosen variant option and quantity in the buy flow; changes are sent as copies.
 */
data class VariantSelections(val quantity: Int, val option: String?)
