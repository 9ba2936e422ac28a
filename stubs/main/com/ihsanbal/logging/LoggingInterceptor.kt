// Stand-in for the LoggingInterceptor of the com.ihsanbal.logging library, which no package registry
// reachable here serves. The app's DI factories name this type; it logs each call's request and
// response lines through OkHttp's own logging interceptor. It is compiled into the app from stubs/main.
package com.ihsanbal.logging

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs in OkHttp's plain line format, unlike the library's own formatted output.
 */
class LoggingInterceptor(level: HttpLoggingInterceptor.Level) :
    Interceptor by (HttpLoggingInterceptor().apply { this.level = level })
