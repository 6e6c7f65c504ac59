/*
 * Reads the whole content behind a uri into memory, decodes it as UTF-8 and parses it as one JSON
 * object; a read, parse or permission failure is logged and turns into null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file that another app hands over; null when it can't be read or isn't JSON.
 */
public final class JsonFileReader {

    private JsonFileReader() {
    }

    public static JSONObject readJson(Context context, Uri fileUri) {
        try (InputStream input = context.getContentResolver().openInputStream(fileUri)) {
            // openInputStream can return null; that case returns null without logging.
            if (input == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream, so a read of zero bytes does not end
            // the copy.
            while ((read = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException | SecurityException e) {
            Logger.logError(e);
            return null;
        }
    }
}
