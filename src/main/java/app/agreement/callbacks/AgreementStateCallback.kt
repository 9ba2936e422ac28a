package app.agreement.callbacks

/**
 * The signing screen as AgreementSigningPresenter sees it.
 */
interface AgreementStateCallback {
    fun onSigning()
    fun onSigned()
    fun onSigningFailed(message: String)
}
