/*
 * Declares a frame-by-frame bitmap decoder over a ByteBuffer, with width, height, frame count and
 * a current-frame index moved by advance and reset. Allocator supplies matching obtain and release
 * calls for bitmaps and byte and int arrays.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface FrameDecoder {
    void advance();

    void clear();

    int getCurrentFrame() ;

    Bitmap getBitmap();

    ByteBuffer getBuffer();

    int getFrameCount();

    int getHeight();

    int getWidth();

    void reset();

    void setConfig(Bitmap.Config config);

    interface Allocator {
        Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

        int[] obtainIntArray(int size);

        void releaseBitmap(Bitmap bitmap);

        void releaseByteArray(byte[] bytes);

        byte[] obtainByteArray(int size);

        void releaseIntArray(int[] array);
    }
}
