package com.caldano.gritty.repository.models

/**
 * The kinds of product the app treats specially; other kinds parse as null.
 */
enum class ProductType {
    /**
     * Adding an entry makes that kind of product parse as itself instead of null.
     */
    PROMOTION
}
