/*
 * Sends a signature through AgreementRepository and maps each ApiState of that flow onto the
 * screen's callbacks. Loading becomes onSigning, Success becomes onSigned, and Error becomes
 * onSigningFailed with a message built from the throwable. flowOn comes before onEach, so the
 * request runs on the IO dispatcher while the callbacks run in the given scope.
 */
package app.agreement

import app.agreement.callbacks.AgreementStateCallback
import app.tenant.AgreementRepository
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.AsyncAgreement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer

/**
 * Sends a signature for an agreement and tells the screen how it went.
 */
class AgreementSigningPresenter(
    private val agreementRepository: AgreementRepository,
    private val stateCallback: AgreementStateCallback,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope
) {

    private var signJob: Job? = null

    fun sign(agreement: AsyncAgreement, signature: ByteArray) {
        Tracer.trace()
        // A repeated tap cancels the earlier send, so that send stops reporting to the screen.
        signJob?.cancel()
        signJob = agreementRepository.signAgreement(agreement, signature)
            .flowOn(dispatcher.io())
            .onEach { result ->
                when (result) {
                    is ApiState.Loading -> stateCallback.onSigning()
                    is ApiState.Success -> stateCallback.onSigned()
                    is ApiState.Error -> stateCallback.onSigningFailed(ErrorMessageFactory.create(result.throwable))
                }
            }
            .launchIn(coroutineScope)
    }
}
