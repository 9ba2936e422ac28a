package app.net

import okhttp3.Request

fun describe(request: Request): String {
    val method = request.method
    val url = request.url
    val body = request.body

    // A body equal to EMPTY_REQUEST is treated like no body, so the result is only "method•url".
    return if (body != null && body != okhttp3.internal.EMPTY_REQUEST) {
        val len = body.contentLength()

        val type = body.contentType()

        "$method•$url•$len•$type"
    } else {
        "$method•$url"
    }
}
