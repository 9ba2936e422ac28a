package extensions

import android.content.res.Resources

/** This many dp in pixels on this screen. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
