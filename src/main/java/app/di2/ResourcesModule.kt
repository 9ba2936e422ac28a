/*
 * Derives the Resources object from whichever Context the graph supplies, reading
 * context.resources on each call.
 */
package app.di2

import android.content.Context
import android.content.res.Resources
import logging.Tracer

class ResourcesModule {

    init {
        Tracer.log()
    }

    fun provideResources(context: Context): Resources {
        Tracer.trace()
        return context.resources
    }
}
