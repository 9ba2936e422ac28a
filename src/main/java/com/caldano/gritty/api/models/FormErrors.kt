/*
 * Common contract for form error models: each one exposes the errors that are not tied to any
 * single field.
 */
package com.caldano.gritty.api.models

interface FormErrors {
    val non_field_errors: List<String>
}
