/*
 * Android UI helpers with no shared state between them: error-swallowing navigation wrappers, a
 * password visibility toggle, haptic clicks, thumbnail sizing from the screen, recipe cover and
 * folder lookups, selector and filter mappings, a font asset copy, soft input modes and IME action
 * handling. Fragment helpers that call requireActivity or requireContext need an attached
 * fragment; some catch that failure and some let it throw.
 */
@file:JvmName("UiExtensions")

package unnamed

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.method.PasswordTransformationMethod
import android.util.Size
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.dorrolio.RecipeTypeSelector
import com.dorrolio.android.R
import com.dorrolio.android.dorrolio.data.Recipe
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.math.roundToInt

fun Fragment.navigateSafe(
    directions: NavDirections,
    options: NavOptions? = null
) {
    // Any Throwable from finding the controller or navigating is printed and dropped, so a failed
    // navigation leaves the current screen in place.
    try {
        findNavController()
            .navigate(directions, options)
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

fun Fragment.navigateWithExtras(
    directions: NavDirections,
    extras: Navigator.Extras
) {
    try {
        findNavController()
            .navigate(directions, extras)
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

fun Fragment.popIfCurrent(destinationId: Int) {
    try {
        val navController = findNavController()
        navController.currentDestination?.let {
            // Popping only on a matching destination keeps a repeated or late call from removing
            // some other screen; a null current destination does nothing.
            if (it.id == destinationId) {
                navController.popBackStack()
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}

fun TextInputLayout.setupPasswordToggle(
    visibilityChange: ((Boolean) -> Unit)? = null
) {
    val visibleIcon = AppCompatResources.getDrawable(
        context,
        R.drawable.design_ic_visibility
    )
    val hiddenIcon = AppCompatResources.getDrawable(
        context,
        R.drawable.design_ic_visibility_off
    )
    // Each call keeps its own visibility state in this closure, starting hidden to match the
    // initial icon.
    var isVisible = false
    endIconDrawable = hiddenIcon
    setEndIconOnClickListener {
        // With no EditText attached, the click returns before toggling, so the state stays
        // unchanged.
        val input = editText ?: return@setEndIconOnClickListener
        val toShow = !isVisible
        isVisible = toShow
        if (toShow) {
            endIconDrawable = visibleIcon
            input.transformationMethod = null
        } else {
            endIconDrawable = hiddenIcon
            input.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        input.setSelection(input.text?.length ?: 0)
        visibilityChange?.invoke(isVisible)
    }
}

fun View.setOnClickWithHaptic(onClick: () -> Unit) {
    setOnClickListener {
        this.vibrateView()
        onClick()
    }
}

fun View.vibrateView() {
    try {
        // Below API 26 nothing vibrates; API 29 and up use the predefined click, API 26 to 28 a 5
        // ms one-shot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrator = this.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val effect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
            } else {
                VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE)
            }
            // Cancelling first lets a new tap replace a vibration still running.
            vibrator.cancel()
            vibrator.vibrate(effect)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.vibrateActivity() {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // requireActivity throws when the fragment is detached, which the catch absorbs.
            val vibrator = this.requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            val effect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
            } else {
                VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE)
            }
            vibrator.cancel()
            vibrator.vibrate(effect)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.computeThumbnailSize(): Size {
    val isTablet = DeviceUtils.isTablet(requireActivity())
    val dpi = DeviceUtils.getDiagonalInches(requireContext())
    val activity = requireContext()
    val metrics = DeviceUtils.getScreenSize(activity)

    // The shorter screen side, e.g. 1080 for a 1080x2340 screen.
    val minDiagonalPixels =
        minOf(metrics.width, metrics.height)

    val scale = if (isTablet) {
        getTabletScale(this, dpi)
    } else {
        getPhoneScale(this, dpi)
    }

    // Example: a phone with getDiagonalInches giving 6.5 and shorter side 1080 gets scale 0.85, so
    // a 918x918 size.
    val thumbnailPx =
        (minDiagonalPixels * scale)
            .roundToInt()

    return Size(thumbnailPx, thumbnailPx)
}

fun getPhoneScale(
    c: Fragment,
    dpi: Float
): Float = when {
    dpi < 7f -> 0.85f
    // The range includes both ends, so 7.0 and 8.0 get 0.6 and only values above 8 get 0.4.
    dpi in 7f..8f -> 0.6f
    else -> 0.4f
}

fun getTabletScale(
    c: Fragment,
    dpi: Float
): Float = when {
    // Tablets never go below 0.6: any value of 7 or more gets it.
    dpi < 7f -> 0.85f
    else -> 0.6f
}

fun Recipe.getCoverImageUrl(): String? {
    // Prefers the first media with role coverPhoto, else the first media of any role; an empty
    // list gives null.
    val cover =
        mediaList
            .firstOrNull {
                it.role == "coverPhoto"
            }
            ?: mediaList
                .firstOrNull()
            ?: return null

    // A non-empty remote URL wins; a null or empty one falls back to localPath, which may itself
    // be null.
    return cover.remoteUrl?.takeIf {
        it.isNotEmpty()
    } ?: cover.localPath
}

fun Recipe.touchFirstFolder(): Int {

    val folder =
        folderList
            .firstOrNull()
            ?: return 0

    // The icon lookup result is not used; this always returns 0.
    FolderUtils.getFolderIcon(folder)
    return 0
}

fun Recipe.getFirstFolderId(): Int {

    val folder =
        folderList
            .firstOrNull()
            ?: return 0

    val icon = FolderUtils.getFolderIcon(folder)
    // No folders or an icon of -1 both give 0; otherwise the result comes from the folder id, not
    // from the icon value.
    if (icon == -1) {
        return 0
    } else {
        return FolderUtils.getIconResForId(folder.id)
    }
}

/**
 * The when has no else, so a new selector state or folder type fails to compile until this and
 * toSelectorType both handle it.
 */
fun RecipeTypeSelector.TypeSelectorState.toRecipeFilter(): FolderType = when (this) {
    RecipeTypeSelector.TypeSelectorState.All -> FolderType.all
    RecipeTypeSelector.TypeSelectorState.Own -> FolderType.own
    RecipeTypeSelector.TypeSelectorState.Shared -> FolderType.shared
}

fun FolderType.toSelectorType(): RecipeTypeSelector.TypeSelectorState = when (this) {
    FolderType.all -> RecipeTypeSelector.TypeSelectorState.All
    FolderType.own -> RecipeTypeSelector.TypeSelectorState.Own
    FolderType.shared -> RecipeTypeSelector.TypeSelectorState.Shared
}

// Copies the bundled font asset into the app's private files directory.
fun Fragment.copyFontToFiles() {
    try {
        val output: FileOutputStream =
            requireContext().openFileOutput("Fraunces.ttf", Context.MODE_PRIVATE)
        val input: InputStream = requireContext().assets.open("Fraunces.ttf")
        val buffer = ByteArray(1024)
        // Copies in 1024-byte chunks until read returns -1 at end of stream; MODE_PRIVATE replaces
        // any earlier copy.
        while (true) {
            val read = input.read(buffer)
            if (read <= 0) {
                break
            }
            output.write(buffer, 0, read)
        }
        output.close()
        input.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Fragment.hideSoftInputOnStart() {
    // setSoftInputMode replaces the whole mode, so this and setPanOnSoftInput overwrite each
    // other.
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
}

fun Fragment.setPanOnSoftInput() {
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}

// Runs the block with the text when the given IME action fires; the back key only clears focus.
fun EditText.onImeAction(actionId: Int, block: (String) -> Unit) {
    // Returning true consumes the event, while other actions return false for default handling;
    // focus clears before the block runs and the keyboard hides after it.
    setOnEditorActionListener { _, id, event ->
        if (id == actionId) {
            clearFocus()
            block(text.toString())
            EditTextUtils.hideKeyboard(this)
            true
        } else if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
            true
        } else {
            false
        }
    }
}

fun noOp() {}
