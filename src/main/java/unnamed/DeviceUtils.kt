package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Size
import kotlin.math.sqrt

/**
 * What the screens ask about the device: tablet or phone, orientation, screen size in pixels and
 * the diagonal in inches.
 */
object DeviceUtils {

    // A smallest width of 600 dp or more counts as a tablet.
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    fun isLandscape(activity: Activity): Boolean =
        activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun getScreenSize(context: Context): Size {
        val metrics = context.resources.displayMetrics
        return Size(metrics.widthPixels, metrics.heightPixels)
    }

    fun getDiagonalInches(context: Context): Float {
        val metrics = context.resources.displayMetrics
        val widthInches = metrics.widthPixels / metrics.xdpi
        val heightInches = metrics.heightPixels / metrics.ydpi
        return sqrt(widthInches * widthInches + heightInches * heightInches)
    }
}
