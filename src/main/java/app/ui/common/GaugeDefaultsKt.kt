/*
 * Builds the konfetti Party settings for the gauge celebration effect, taking the emission length
 * from emitDurationSeconds, which shortens it when the application reports a test run.
 */
package app.ui.common

import logging.Tracer
import com.caldano.gritty.GrittyApplication
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Size
import java.util.concurrent.TimeUnit

/**
 * Returns 5 seconds when isTestRun is true, otherwise 900 seconds (15 minutes).
 */
fun emitDurationSeconds(): Long {
    Tracer.traceCall()
    return if (GrittyApplication.isTestRun) 5 else 900L // 15 mins
}

/**
 * The emitter runs for emitDurationSeconds, so the effect lasts 5 or 900 seconds.
 */
fun defaultGaugeConfig(): Party {
    Tracer.traceCall()
    val emitDurationSeconds = emitDurationSeconds()
    val sizes = Size.Companion
    // Each colour in the list below is followed by white, so half of the palette entries are
    // white.
    val white = 0xFFFFFF
    // Particles start at zero speed and spawn in a band across the full width between 10% and 20%
    // of the height, and the emitter caps output at 100 particles.
    return Party(
        angle = 90,
        spread = 360,
        speed = 0f,
        maxSpeed = 15f,
        damping = 0.95f,
        size = listOf(sizes.LARGE, sizes.MEDIUM, sizes.LARGE),
        colors = listOf(
            0xF7F14A, white,
            0xFCE18A, white,
            0xFF726D, white,
            0xF4306D, white,
            0xB48DEF, white
        ),
        emitter = Emitter(emitDurationSeconds, TimeUnit.SECONDS).max(100),
        position = Position.Relative(0.0, 0.1).between(Position.Relative(1.0, 0.2))
    )
}
