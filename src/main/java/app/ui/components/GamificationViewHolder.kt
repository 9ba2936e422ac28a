/*
 * Renders a gamification card with Compose inside the row's ComposeView. Each bind replaces the
 * Compose content with a card that shows whichever of header, subheader and description are
 * non-null. When secondaryButtonText is non-null, the card also shows an outlined button. Tapping
 * the button sends one of two messages, chosen by openLinkInAppTab and carrying redirectUrl,
 * through the shared MessageHandler. The holder itself performs no navigation.
 */
package app.ui.components

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.ui.adapter.ComponentViewHolder
import com.caldano.st8.R
import app.ui.common.LaunchGamificationWebView
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import app.ui.common.FifthTabMessage
import ui.theme.AppTheme
import ui.theme.buttonCornerRadius
import ui.theme.cardElevation
import ui.theme.colorPrimary
import ui.theme.colorSecondary
import ui.theme.colorTertiary
import ui.theme.dp12
import ui.theme.dp72
import logging.Tracer

class GamificationViewHolder(
    view: View,
    private val activityEventSender: MessageHandler<NamedBase>
) : ComponentViewHolder<GamificationComponent>(view) {

    init {
        Tracer.traceInit()
    }

    /**
     * Lazy, so the view lookup happens on first use in bind rather than during construction.
     */
    private val gamificationView: ComposeView by lazy { view.findViewById(R.id.gamification_view) }

    /**
     * The whole Surface is the click target, so taps on the 72 dp side padding also fire onClick.
     * The 1 dp white outline follows the rounded button shape.
     */
    @Composable
    fun BorderedTextButton(text: String, onClick: () -> Unit) {
        val buttonShape = RoundedCornerShape(buttonCornerRadius)
        val outlineBorder = BorderStroke(1.dp, Color.White)
        Surface(modifier = Modifier.clickable(onClick = onClick), shape = buttonShape, border = outlineBorder) {
            Box(modifier = Modifier.padding(start = dp72, top = dp12, end = dp72, bottom = dp12)) {
                Text(
                    text = text,
                    color = colorTertiary,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }

    override fun bind(
        previousComponent: GamificationComponent?,
        current: GamificationComponent
    ) {
        Tracer.traceCall()
        // Each call swaps in a new content lambda that captures current, so a recycled row shows
        // only the new component's data.
        gamificationView.setContent {
            AppTheme {
                // The height is fixed at 200 dp, so when the texts and button together need more
                // room, the content does not enlarge the card.
                Card(
                    modifier = Modifier.height(200.dp).padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    shape = MaterialTheme.shapes.medium,
                    elevation = cardElevation
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        // A null header removes both the Text and its 12 dp bottom gap, so the
                        // subheader moves up to the top of the column.
                        current.gamification.header?.let { headerText ->
                            Text(
                                text = headerText,
                                modifier = Modifier.padding(bottom = dp12),
                                color = colorPrimary,
                                style = MaterialTheme.typography.h6
                            )
                        }
                        current.gamification.subHeader?.let { subHeader ->
                            Text(text = subHeader, color = colorSecondary, style = MaterialTheme.typography.subtitle1)
                        }
                        // Only the description sets the font_primary family explicitly. The other
                        // texts take their font from the theme typography.
                        current.gamification.description?.let { description ->
                            Text(
                                text = description,
                                modifier = Modifier.padding(bottom = dp12),
                                color = colorSecondary,
                                fontFamily = FontFamily(Font(R.font.font_primary)),
                                style = MaterialTheme.typography.body2
                            )
                        }
                        // The button appears whenever its text is non-null, but a tap sends a
                        // message only when openLinkInAppTab and redirectUrl are both non-null.
                        // Otherwise the tap does nothing.
                        current.gamification.secondaryButtonText?.let { secondaryButtonText ->
                            BorderedTextButton(secondaryButtonText) {
                                // Opens the redirect URL either in the in-app tab or in the gamification web view
                                current.gamification.openLinkInAppTab?.let { openLinkInAppTab ->
                                    current.gamification.redirectUrl?.let { redirectUrl ->
                                        if (openLinkInAppTab)
                                            // For example, with openLinkInAppTab = true and a
                                            // non-null redirectUrl, the tap sends the message
                                            // named "ShowFifthTab". With false, it sends
                                            // "LaunchGamificationWebView" instead, carrying the
                                            // same URL.
                                            activityEventSender.handle(FifthTabMessage("ShowFifthTab", redirectUrl))
                                        else
                                            activityEventSender.handle(
                                                LaunchGamificationWebView("LaunchGamificationWebView", redirectUrl)
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
