/*
 * Builds an id filter string from one identifiable resource or a list of them; whichever of
 * resource and resources was not given stays null.
 */
package com.caldano.gritty.api.models

import logging.Tracer

/**
 * MarianaQueryParam is a string parameter accepted by the API to select resources by their ids.
 */
class MarianaQueryParam<T : MarianaIdentifiable> {

    private val queryParamString: String

    val resource : T?
    val resources: List<T>?

    constructor(resource: T) {
        Tracer.traceConstructor()
        this.queryParamString = resource.id
        this.resource = resource
        this.resources = null
    }

    constructor(resources: List<T>) {
        Tracer.traceConstructor()
        val rawParamString = StringBuilder()

        // Ids are joined with commas and no trailing comma, e.g. ids a, b, c give "a,b,c"; an
        // empty list gives an empty string.
        for ((index, resource) in resources.withIndex()) {
            rawParamString.append(resource.id)
            val commaIndex = resources.lastIndex
            if (index != commaIndex) {
                rawParamString.append(",")
            }
        }

        this.queryParamString = rawParamString.toString()
        this.resource = null
        this.resources = resources
    }

    /**
     * Returns the id string built in the constructor.
     */
    override fun toString(): String {
        return this.queryParamString
    }
}
