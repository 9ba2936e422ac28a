/*
 * Sets the app's Material Typography, overriding only h5, subtitle1 and body1. All three use the
 * same heavy font resource. Every other style keeps Material's default.
 */
package ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.caldano.st8.R

/**
 * Each lineHeight is larger than its fontSize, for example 27 sp for 20 sp text.
 */
val appTypography = Typography(
    h5 = TextStyle(fontFamily = FontFamily(Font(R.font.font_primary_heavy)),     fontSize = 20.sp, lineHeight = 27.sp),
    subtitle1 = TextStyle(fontFamily = FontFamily(Font(R.font.font_primary_heavy)),  fontSize = 15.sp, lineHeight = 21.sp),
    body1 = TextStyle(fontFamily = FontFamily(Font(R.font.font_primary_heavy)), fontSize = 12.sp, lineHeight = 19.sp)
)
