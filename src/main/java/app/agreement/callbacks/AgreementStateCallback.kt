package app.agreement.callbacks

import domain.AgreementPresenter

/**
 * The signing screen as AgreementSigningPresenter sees it.
 */
interface AgreementStateCallback : AgreementPresenter {
    /**
     * Loading maps to onSigning, success to onSigned, and an error to onSigningFailed with
     * ErrorMessageFactory's text.
     */
    fun onSigning()
    fun onSigned()
    fun onSigningFailed(message: String)
}
