package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * This project's small replacement of AigeStudio's WheelPicker (not the library's code), written
 * from the app's callers. A vertical wheel of the data's texts: dragging or flinging turns it, it
 * settles on the item nearest the middle and reports that item to the OnItemSelectedListener.
 * run() is one step of the turning (a Runnable, as in the library); when the wheel stands still it
 * takes the middle item as the current one.
 */
public class WheelPicker extends View implements Runnable {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int STEP_MILLIS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItemPosition;
    /** How far the wheel is turned, in pixels: item i stands in the middle at offset i * itemHeight. */
    private int offset;
    private boolean touchTriggered;
    private VelocityTracker velocityTracker;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The attrs only reach View. AigeStudio's WheelPicker reads its wheel settings from its
     * attributes, such as the visible item count, text size and colours, and cyclic or curved
     * drawing. This stub ignores them and always draws 18sp text in five flat rows that do not
     * wrap around.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f,
                getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f,
                getResources().getDisplayMetrics());
        itemHeight = Math.round(metrics.descent - metrics.ascent + 2 * spacing);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * A null list becomes an empty one here, while AigeStudio's WheelPicker throws
     * NullPointerException when setData gets null.
     */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        currentItemPosition = Math.max(0, Math.min(currentItemPosition, this.data.size() - 1));
        offset = currentItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** Turns the wheel to position (clamped to the data), with or without the turning shown. */
    public void setSelectedItemPosition(int position, boolean animated) {
        if (data.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, data.size() - 1));
        touchTriggered = false;
        scroller.forceFinished(true);
        if (animated) {
            scroller.startScroll(0, offset, 0, position * itemHeight - offset);
            post(this);
        } else {
            offset = position * itemHeight;
            currentItemPosition = position;
            invalidate();
        }
    }

    @Override
    public void run() {
        if (data.isEmpty()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
        if (!scroller.isFinished()) {
            postDelayed(this, STEP_MILLIS);
            return;
        }
        int position = positionAt(offset);
        offset = position * itemHeight;
        currentItemPosition = position;
        invalidate();
        if (touchTriggered) {
            touchTriggered = false;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    private int positionAt(int at) {
        int position = Math.round(at / (float) itemHeight);
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = Math.round(widest) + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        int middle = positionAt(offset);
        int reach = VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, middle - reach); i <= Math.min(data.size() - 1, middle + reach); i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            paint.setColor(i == middle ? 0xFF000000 : 0xFF888888);
            paint.setAlpha(Math.round(255 * (1f - 0.7f * distance)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(maxOffset(), Math.round(offset - (event.getY() - lastY))));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int velocity = Math.round(velocityTracker.getYVelocity());
                if (Math.abs(velocity) > minimumFlingVelocity) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    scroller.setFinalY(positionAt(scroller.getFinalY()) * itemHeight);
                } else {
                    scroller.startScroll(0, offset, 0, positionAt(offset) * itemHeight - offset);
                }
                touchTriggered = true;
                post(this);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
