/*
 * Exposes one relay under its read or write interface, so consumers can depend on MessageSource or
 * MessageHandler alone. Each method returns its argument unchanged, so a source and sink from the
 * same relay share one stream: MessageRelay for NamedBase, ShowModeViewModel for ShowMode.
 */
package app.ui.common

import logging.Tracer

class RelayProvider {

    init {
        Tracer.log()
    }

    fun provideMessageSource(relay: MessageRelay): MessageSource<NamedBase> {
        Tracer.log()
        return relay
    }

    fun provideMessageSink(relay: MessageRelay): MessageHandler<NamedBase> {
        Tracer.log()
        return relay
    }

    fun provideQuestionSource(relay: ShowModeViewModel): MessageSource<ShowMode> {
        Tracer.log()
        return relay
    }

    fun provideQuestionSink(relay: ShowModeViewModel): MessageHandler<ShowMode> {
        Tracer.log()
        return relay
    }

}
