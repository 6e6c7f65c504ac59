package unnamed

import android.app.Activity

/**
 * A screen that receives the permission results its host activity hands on. The default does
 * nothing with them; a screen whose presenter asked for a permission overrides it.
 */
interface PermissionRequestHandler {
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }
}
