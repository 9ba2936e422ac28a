/*
 * Dagger module whose one binding builds a new DispatcherProvider per request, with Tracer
 * recording each call.
 */
package app.di2

import app.util.DispatcherProvider
import dagger.Module
import dagger.Provides
import logging.Tracer

@Module
class DispatcherModule {

    init {
        Tracer.traceInit()
    }

    @Provides
    fun provideDispatcherProvider(): DispatcherProvider {
        Tracer.trace()
        return DispatcherProvider()
    }
}
