/*
 * Adapts ByteBuffers to a Glide bitmap decoder. decode wraps the buffer in an ImageDecoder.Source
 * and passes it to the shared BitmapImageDecoderResourceDecoder, keeping the requested width,
 * height and options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Decodes ByteBuffers through an ImageDecoder source. */
public final class ByteBufferBitmapDecoder implements ResourceDecoder {
  public final BitmapImageDecoderResourceDecoder imageSourceDecoder = new BitmapImageDecoderResourceDecoder();

  @Override
  public boolean handles(Object source, Options options) {
    // Accepts every buffer, because handlesBuffer always returns true. The cast means a source
    // that is not a ByteBuffer throws ClassCastException here and in decode.
    return handlesBuffer((ByteBuffer) source, options);
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options)
      throws IOException {
    return decodeBuffer((ByteBuffer) source, width, height, options);
  }

  public Resource decodeBuffer(ByteBuffer source, int width, int height, Options options)
      throws IOException {
    ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
    return imageSourceDecoder.decode(imageSource, width, height, options);
  }

  public boolean handlesBuffer(ByteBuffer source, Options options) {
    return true;
  }
}
