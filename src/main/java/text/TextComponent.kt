package text

import androidx.annotation.StyleRes
import app.ui.rows.ColorSpec

/**
 * A text row in the given text appearance, indented by [horizontalPadding] dp on both sides.
 */
@Suppress("FunctionName")
fun TextComponent(
    id: String,
    text: String,
    horizontalPadding: Int = 0,
    color: ColorSpec,
    @StyleRes textAppearance: Int
): TextItem = TextItem(
    itemId = id,
    text = text,
    horizontalMarginDp = horizontalPadding,
    color = color,
    textStyle = textAppearance
)
