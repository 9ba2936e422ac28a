/*
 * Payload validator that reports SUCCESS for every byte array, including empty ones, without
 * inspecting the bytes.
 */
package app.net

class AcceptAllValidator : PayloadValidator {

    override fun validate(data: ByteArray): ValidationResult = ValidationResult.SUCCESS
}
