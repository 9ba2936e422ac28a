package com.caldano.gritty.repository.models

/**
 * A named group of products.
 */
data class ProductSection(
    val id: String,
    val name: String,
    val products: List<Product>
)
