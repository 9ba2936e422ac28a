/*
 * Shared Dp constants named after their values. dpMinus8 holds a negative size and dp0_6 holds the
 * fractional value 0.6 dp.
 */
package ui.theme

import androidx.compose.ui.unit.dp

val dp0 = 0.dp
val dp0_6 = 0.6.dp
val dp1 = 1.dp
val dp2 = 2.dp
val dp4 = 4.dp
val dp5 = 5.dp
val dpMinus8 = (-8).dp
val dp10 = 10.dp
val dp12 = 12.dp
val dp20 = 20.dp
val dp24 = 24.dp
val dp28 = 28.dp
val dp36 = 36.dp
val dp40 = 40.dp
val dp48 = 48.dp
val dp56 = 56.dp
val dp72 = 72.dp
val dp96 = 96.dp
val dp130 = 130.dp
val dp120 = 120.dp
val dp125 = 125.dp
val dp140 = 140.dp
val dp160 = 160.dp
val dp180 = 180.dp
val dp200 = 200.dp
