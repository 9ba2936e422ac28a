package extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Renders [text] as HTML. String resources write the markup in square brackets ("[br]",
 * "[u]…[/u]"), which become tags before the text is parsed.
 */
fun htmlToSpanned(text: String): Spanned =
    HtmlCompat.fromHtml(text.replace(Regex("\\[(/?[a-z]+)]"), "<$1>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
