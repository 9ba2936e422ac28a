package app.util

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import logging.Tracer

/**
 * Loads remote images through the shared Picasso instance. A blank path gives no request, so
 * callers skip the image instead of failing.
 */
class PicassoWrapper {

    init {
        Tracer.traceInit()
    }

    fun load(path: String): RequestCreator? {
        Tracer.trace { path }
        return if (path.isBlank()) null else Picasso.get().load(path)
    }
}
