/*
 * A replacement span that sizes an emoji to the current text. getSize scales the metadata's width
 * and height so the emoji is as tall as the paint's ascent-to-descent span, stores the results and
 * reports the width.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Width and height both stay -1 until getSize first runs.
     */
    public short width = -1;
    public short height = -1;
    public float scale = 1.0f;
    public final EmojiMetadata metadata;

    public EmojiSpan(EmojiMetadata metadata) {
        Preconditions2.checkNotNull((Object)metadata, (String)"metadata cannot be null");
        this.metadata = metadata;
    }

    public final EmojiMetadata getMetadata() {
        return metadata;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(this.fontMetrics);
        Paint.FontMetricsInt metrics = this.fontMetrics;
        // Example: ascent -30 and descent 10 give 40. With metadata height 20 and width 18, scale
        // is 2, height is 40 and width is 36. Results are truncated to short.
        float measuredEmSize = (float)Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        EmojiMetadata emojiMetadata = this.metadata;
        this.scale = measuredEmSize / emojiMetadata.getHeight();
        this.height = (short)(emojiMetadata.getHeight() * this.scale);
        this.width = (short)(this.metadata.getWidth() * this.scale);
        // Copying the paint's metrics keeps the line height the same as for plain text.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return this.width;
    }
}
