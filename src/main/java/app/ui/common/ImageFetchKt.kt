package app.ui.common

import android.widget.ImageView
import app.util.PicassoWrapper
import com.squareup.picasso.Picasso
import logging.Tracer

/**
 * Loads the image at [url] into this view; a blank url loads nothing.
 */
fun ImageView.fetchImage(url: String, picassoWrapper: PicassoWrapper) {
    Tracer.trace { url }
    // load may return null, and then nothing is loaded and the view keeps whatever it already
    // shows.
    picassoWrapper.load(url)?.into(this)
}

/**
 * Cancels a load still running for this view, which a recycled row would otherwise receive, and
 * clears the image it shows.
 */
@Suppress("UNUSED_PARAMETER")
fun ImageView.cancelFetch(picassoWrapper: PicassoWrapper) {
    Tracer.trace()
    Picasso.get().cancelRequest(this)
    // Clearing after the cancel means a reused view never shows the previous row's image.
    setImageDrawable(null)
}
