package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Saves what [activity] shows as target/screens/[name].png and prints its visible texts. */
fun save(activity: Activity, name: String) = save(activity.window.decorView, name)

/** Saves what [view] (a window's view, such as a dialog's) shows, as [save] an activity. */
fun save(view: View, name: String) {
    // A view that is not yet laid out has width or height 0, which createBitmap refuses. The floor
    // of 1 keeps the save from throwing.
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // Creates target/screens on the first save.
    val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("SCREEN $name -> $file: " + shownTexts(view).map { it.text.toString() }.filter { it.isNotBlank() }.joinToString(" | "))
}
