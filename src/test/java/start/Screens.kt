package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Saves what [view] draws (a screen's or a dialog's window) as target/screens/[name].png. */
fun saveScreen(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screens/$name.png").apply { parentFile.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
