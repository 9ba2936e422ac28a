package app.ui.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Whether runtime permissions are granted.
 */
object LocationPermissionChecker {
    /**
     * Any result other than PERMISSION_GRANTED gives false. checkPermissions is true when given no
     * permissions at all, since all() holds on an empty array.
     */
    fun checkPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True only when every one of [permissions] is granted. */
    fun checkPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { checkPermission(context, it) }
}
