package unnamed

import com.dorrolio.android.dorrolio.data.Folder
import com.dorrolio.android.dorrolio.data.Media

/**
 * The recipe being made from photos while its screen is away (photo editor, preview): its name,
 * photo slots and folders. A new presenter of that screen starts from these values.
 */
object TempRecipeStore {

    var recipeName: String = ""

    // Null until the first slots are made.
    var mediaList: List<Media>? = null

    var folders: MutableList<Folder> = ArrayList()
}
