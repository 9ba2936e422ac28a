/*
 * Reports whether a package is installed by looking up its package info. A successful lookup gives
 * true, and NameNotFoundException is logged and gives false.
 */
package app.util

import android.content.pm.PackageManager
import logging.Tracer

@Suppress("SwallowedException")
internal fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
    return try {
        packageManager.getPackageInfoCompat(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        Tracer.error { "ex=$e" }
        false
    }
}
