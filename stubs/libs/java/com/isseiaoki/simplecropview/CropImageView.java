package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This project's small replacement of SimpleCropView's CropImageView (not the library's code),
 * written from the app's callers. It loads an image from a Uri through the ContentResolver (or
 * shows whatever drawable is set on it), rotates it, and crops it to the frame the user drags
 * over it (the whole image until then). Loading and cropping run on a background thread; the
 * callbacks run on the main thread.
 */
public class CropImageView extends ImageView {

    /**
     * Only a quarter turn is offered here; SimpleCropView's RotateDegrees also has 180 and 270
     * degrees and the matching negative turns.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** What crop(Uri) returns: execute(CropCallback) starts the crop. */
    public static final class CropRequest {
        private final CropImageView view;
        private final Uri sourceUri;

        CropRequest(CropImageView view, Uri sourceUri) {
            this.view = view;
            this.sourceUri = sourceUri;
        }

        public void execute(CropCallback callback) {
            view.cropAsync(sourceUri, callback);
        }
    }

    private static final int DISPLAY_MAX_SIDE = 2048;
    private static final int CROP_MAX_SIDE = 4096;
    /**
     * The smallest frame side here is a tenth of the image's side, where SimpleCropView takes a
     * minimum frame size in dp.
     */
    private static final float MIN_FRAME = 0.1f;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    /** The crop frame, as fractions of the shown image's width and height. */
    private final RectF frame = new RectF(0f, 0f, 1f, 1f);
    private Uri sourceUri;
    /** Degrees the shown image is turned from the source at sourceUri. */
    private int angle;
    private boolean settingInternally;
    private int dragged = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    /**
     * The attrs only reach ImageView. SimpleCropView's own attributes, such as the crop mode,
     * colours and minimum frame size, are not read, so the frame here is always free-form, white
     * and drawn over a fixed dark overlay.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        overlayPaint.setColor(0x99000000);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    /** The image as shown, rotations included. */
    public Bitmap getImageBitmap() {
        return toBitmap(getDrawable());
    }

    public void startLoad(final Uri uri, final LoadCallback callback) {
        EXECUTOR.execute(() -> {
            try {
                final Bitmap bitmap = decode(uri, DISPLAY_MAX_SIDE);
                mainHandler.post(() -> {
                    sourceUri = uri;
                    showInternally(bitmap);
                    angle = 0;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            } catch (final Throwable e) {
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    /**
     * The turn is shown at once, while SimpleCropView can animate a rotation.
     */
    public void rotateImage(RotateDegrees degrees) {
        Bitmap shown = getImageBitmap();
        if (shown == null) {
            return;
        }
        int turn = degrees.getValue();
        RectF turnedFrame = new RectF(frame);
        for (int i = 0; i < turn / 90; i++) {
            turnedFrame.set(1f - turnedFrame.bottom, turnedFrame.left, 1f - turnedFrame.top, turnedFrame.right);
        }
        showInternally(rotate(shown, turn));
        angle = (angle + turn) % 360;
        frame.set(turnedFrame);
        invalidate();
    }

    /** Crops the image at sourceUri, or the image shown when it is null. */
    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    void cropAsync(final Uri uri, final CropCallback callback) {
        final Bitmap shown = getImageBitmap();
        final int turn = angle;
        final RectF cropFrame = new RectF(frame);
        EXECUTOR.execute(() -> {
            try {
                Bitmap image;
                if (uri != null) {
                    image = rotate(decode(uri, CROP_MAX_SIDE), turn);
                } else if (shown != null) {
                    image = shown;
                } else {
                    throw new IllegalStateException("No image to crop");
                }
                int left = Math.round(cropFrame.left * image.getWidth());
                int top = Math.round(cropFrame.top * image.getHeight());
                int width = Math.max(1, Math.round(cropFrame.right * image.getWidth()) - left);
                int height = Math.max(1, Math.round(cropFrame.bottom * image.getHeight()) - top);
                width = Math.min(width, image.getWidth() - left);
                height = Math.min(height, image.getHeight() - top);
                final Bitmap cropped = Bitmap.createBitmap(image, left, top, width, height);
                mainHandler.post(() -> callback.onSuccess(cropped));
            } catch (final Throwable e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!settingInternally) {
            angle = 0;
        }
        if (frame != null) {
            frame.set(0f, 0f, 1f, 1f);
        }
    }

    private void showInternally(Bitmap bitmap) {
        settingInternally = true;
        try {
            setImageBitmap(bitmap);
        } finally {
            settingInternally = false;
        }
    }

    private Bitmap decode(Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + uri);
        }
        return bitmap;
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable copy = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable;
        copy.setBounds(0, 0, width, height);
        copy.draw(canvas);
        return bitmap;
    }

    /** Where the image is drawn in this view, or null when there is none. */
    private RectF imageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    private RectF frameRect(RectF image) {
        return new RectF(image.left + frame.left * image.width(), image.top + frame.top * image.height(),
                image.left + frame.right * image.width(), image.top + frame.bottom * image.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF image = imageRect();
        if (image == null) {
            return;
        }
        RectF crop = frameRect(image);
        canvas.drawRect(image.left, image.top, image.right, crop.top, overlayPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, overlayPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, overlayPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, overlayPaint);
        canvas.drawRect(crop, framePaint);
    }

    /** Dragging a corner resizes the frame; dragging inside it moves it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF image = imageRect();
        if (image == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = grabbed(frameRect(image), x, y);
                if (dragged < 0) {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged < 0) {
                    return false;
                }
                drag((x - lastX) / image.width(), (y - lastY) / image.height());
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                return true;
            default:
                return dragged >= 0;
        }
    }

    /** 0-3: the corner (left-top, right-top, left-bottom, right-bottom) near x, y; 4: inside; -1: none. */
    private int grabbed(RectF crop, float x, float y) {
        float reach = 24f * getResources().getDisplayMetrics().density;
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.left, crop.bottom}, {crop.right, crop.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) <= reach && Math.abs(corners[i][1] - y) <= reach) {
                return i;
            }
        }
        return crop.contains(x, y) ? 4 : -1;
    }

    private void drag(float dx, float dy) {
        if (dragged == 4) {
            dx = Math.max(-frame.left, Math.min(1f - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(1f - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if (dragged == 0 || dragged == 2) {
            frame.left = Math.max(0f, Math.min(frame.right - MIN_FRAME, frame.left + dx));
        } else {
            frame.right = Math.min(1f, Math.max(frame.left + MIN_FRAME, frame.right + dx));
        }
        if (dragged == 0 || dragged == 1) {
            frame.top = Math.max(0f, Math.min(frame.bottom - MIN_FRAME, frame.top + dy));
        } else {
            frame.bottom = Math.min(1f, Math.max(frame.top + MIN_FRAME, frame.bottom + dy));
        }
    }
}
