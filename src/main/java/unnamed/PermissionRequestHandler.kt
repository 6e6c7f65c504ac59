package unnamed

import android.app.Activity

/**
 * A screen that takes the permission results its host activity hands on. The host calls this for
 * the visible screen; by default the result is dropped.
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
