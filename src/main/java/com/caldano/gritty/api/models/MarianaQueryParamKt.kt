/*
 * Extension helpers wrap a nullable resource or a list in a query param, returning null for null
 * or empty input.
 */
@file:JvmName("MarianaQueryParamKt")

package com.caldano.gritty.api.models

import logging.Tracer

fun <T : MarianaIdentifiable> T?.toQueryParam(): MarianaQueryParam<T>? {
    Tracer.trace()
    return this?.let { MarianaQueryParam(it) }
}

fun <T : MarianaIdentifiable> List<T>.toQueryParam(): MarianaQueryParam<T>? {
    Tracer.trace()
    return if (isEmpty()) null else MarianaQueryParam(this)
}
