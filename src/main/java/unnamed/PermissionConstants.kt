/*
 * Holds the camera and external-storage write permissions in one shared array.
 */
package unnamed

import android.Manifest

object PermissionConstants {
    @JvmField
    val permissions: Array<String> = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
