package settings

import androidx.appcompat.app.AppCompatActivity
import logging.Tracer

/** The activity of the settings screens. */
class SettingsActivity : AppCompatActivity() {

    /**
     * Logs at construction, before onCreate runs.
     */
    init {
        Tracer.created()
    }
}
