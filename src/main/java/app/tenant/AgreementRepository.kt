package app.tenant

import api.ApiClient
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.AsyncAgreement
import kotlinx.coroutines.flow.Flow
import logging.Tracer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The agreements that a purchase asks the customer to sign.
 */
class AgreementRepository(private val apiClient: ApiClient) {
    init {
        Tracer.traceInit()
    }

    /** Sends the customer's [signature] (a PNG image) for [agreement]. */
    fun signAgreement(agreement: AsyncAgreement, signature: ByteArray): Flow<ApiState<Unit>> {
        Tracer.trace()
        // A null compiled text is still sent, as an empty text/html part, rather than the part
        // being left out.
        val text = (agreement.compiledAgreementText ?: "").toRequestBody("text/html".toMediaType())
        // The part is always named signature.png and typed image/png, whatever bytes signature
        // holds.
        val image = MultipartBody.Part.createFormData(
            "signature", "signature.png", signature.toRequestBody("image/png".toMediaType())
        )
        return apiFlow { apiClient.signAgreement(text, image) }
    }
}
