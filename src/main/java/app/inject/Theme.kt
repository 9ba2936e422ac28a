package app.inject

import android.content.res.Resources
import app.tenant.AccountRepository
import app.ui.rows.RowLabelEventRelay
import app.util.DispatcherProvider
import color.ColorProvider
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * The logic of the settings screen, as ThemeModule builds it: the screen, the account whose
 * settings it shows, its colours, and the relay of its tapped rows.
 */
class Theme(
    private val view: SettingsProvider,
    private val scope: CoroutineScope,
    private val accountRepository: AccountRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val colorProvider: ColorProvider,
    private val navigator: Navigator,
    private val rowSelections: RowLabelEventRelay
) {
    /**
     * Construction only records the trace. The view, account and row relay are not read or
     * subscribed to here.
     */
    init {
        Tracer.created()
    }
}
