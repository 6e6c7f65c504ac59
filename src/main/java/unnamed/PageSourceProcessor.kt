package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Turns what WebView.evaluateJavascript hands back for the page's outerHTML (the string as a JSON
 * value) into the HTML itself. Used by the web import and the discovery tab.
 */
object PageSourceProcessor {

    /**
     * A JSON string literal becomes its text; "null" (the page has no body) becomes null.
     */
    suspend fun process(json: String): String? = withContext(Dispatchers.Default) {
        if (json == "null") {
            null
        } else {
            // Wrapped in an array so that the JSON parser reads the literal with all its escapes.
            JSONArray("[$json]").optString(0, "")
        }
    }
}
