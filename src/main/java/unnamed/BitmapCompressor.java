/*
 * Glide transcoder that turns a decoded Bitmap resource into a byte array by compressing it with
 * the given format and quality, JPEG at 100 by default.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor implements ResourceTranscoder {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapCompressor() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapCompressor(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress(format, quality, os);
        // Recycled after compression because only the bytes are kept and returned.
        resource.recycle();
        return new BytesResource(os.toByteArray());
    }

}
