package app.net

import fj.a0_2

fun describe(request: a0_2): String {
    val method = request.h()
    val url = request.k()
    val body = request.a()

    // A body equal to gj.d_2.d is treated like no body, so the result is only "method•url".
    return if (body != null && body != gj.d_2.d) {
        val len = body.a()

        val type = body.b()

        "$method•$url•$len•$type"
    } else {
        "$method•$url"
    }
}
