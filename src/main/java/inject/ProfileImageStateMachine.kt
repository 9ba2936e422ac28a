/*
 * Turns a picked image into upload states for the dialog. Dispatch sends UriSelected to upload,
 * which reads the image from the content resolver and passes it to AccountRepository. Each
 * ApiState that comes back is mapped to a ProfileImageState for the renderer.
 */
package inject

import android.content.Context
import app.tenant.AccountRepository
import app.ui.common.StateRenderer
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import com.caldano.gritty.api.models.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer
import javax.inject.Inject

/**
 * Reads the image the user picked and uploads it as their profile picture.
 */
class ProfileImageStateMachine @Inject constructor(
    private val renderer: StateRenderer<ProfileImageState>,
    private val context: Context,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope
) {

    /**
     * The running upload; null before the first pick, and cancelled by each new pick before that
     * pick launches its own.
     */
    private var uploadJob: Job? = null

    fun dispatch(event: ProfileImageEvent) {
        Tracer.debug { "event=$event" }
        when (event) {
            is ProfileImageEvent.UriSelected -> upload(event)
        }
    }

    private fun upload(event: ProfileImageEvent.UriSelected) {
        uploadJob?.cancel()
        uploadJob = flow {
            val resolver = context.contentResolver
            // When the resolver reports no type, the upload is sent as image/jpeg.
            val mimeType = resolver.getType(event.uri) ?: "image/jpeg"
            // The whole image is read into memory; a null stream makes !! throw, which catch
            // renders as an Error state.
            val bytes = resolver.openInputStream(event.uri)!!.use { it.readBytes() }
            emitAll(accountRepository.uploadProfileImage(bytes, mimeType))
        }.onEach { result ->
            when (result) {
                is ApiState.Loading -> renderer.render(ProfileImageState.Loading)
                is ApiState.Success -> renderer.render(ProfileImageState.Success)
                is ApiState.Error -> renderer.render(ProfileImageState.Error(ErrorMessageFactory.create(result.throwable)))
            }
        }.catch {
            // flowOn(dispatcher.io()) sits below catch, so reading, uploading and these render
            // calls all run on the io dispatcher.
            renderer.render(ProfileImageState.Error(ErrorMessageFactory.create(it)))
        }.flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }
}
