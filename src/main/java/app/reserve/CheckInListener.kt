/*
 * Callback through which a CheckInResult is delivered to its implementer.
 */
package app.reserve

interface CheckInListener {
    fun onCheckInResult(result: CheckInResult)
}
