package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor implements ResourceConverter {
    public final Bitmap.CompressFormat format;
    public final int quality;

    /**
     * The default is JPEG at quality 100.
     */
    public BitmapCompressor() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapCompressor(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public PooledResource transform(PooledResource resource, ConversionOptions options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress(format, quality, os);
        resource.recycle();
        // The returned resource holds the whole encoded image in memory.
        return new ByteArrayResource(os.toByteArray());
    }

}
