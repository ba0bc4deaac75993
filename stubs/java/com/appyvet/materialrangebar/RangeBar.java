// Stand-in for the Android library view com.appyvet.materialrangebar.RangeBar (a range / seek bar), written from its caller MaterialRangeBar.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with ticks from tickStart to tickEnd by tickInterval. Range mode has two pins (left and
 * right index); seek mode (setRangeBarEnabled(false)) has one pin, the right one, with the left
 * index kept at 0. Sizes are in px. Index 0 is drawn at the left edge, or at the right edge
 * when the view is right-to-left.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private final boolean rtl;
    private final float dp;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener listener;

    private int barColor = Color.LTGRAY, tickColor = Color.DKGRAY, connectingLineColor = 0xFF0099CC;
    private int pinColor = 0xFF0099CC, pinTextColor = Color.WHITE, selectorColor = 0xFF0099CC, selectorBoundaryColor = Color.WHITE;
    private float barWeight, tickHeight, connectingLineWeight, pinRadius;
    private int selectorBoundarySize;
    private boolean drawTicks = true, rangeBar = true, temporaryPins = true;

    private float tickStart = 0, tickEnd = 5, tickInterval = 1;
    private int leftIndex = 0, rightIndex = 5;
    /** The pin being dragged: 0 left, 1 right, -1 none. */
    private int dragged = -1;

    /** dir: 1 left-to-right, 0 right-to-left. */
    public RangeBar(Context context, int dir) {
        super(context);
        rtl = dir == 0;
        dp = context.getResources().getDisplayMetrics().density;
        barWeight = 2 * dp;
        tickHeight = 6 * dp;
        connectingLineWeight = 4 * dp;
        pinRadius = 12 * dp;
        selectorBoundarySize = (int) (2 * dp);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener l) {
        listener = l;
    }

    // ---- ticks and values

    public int getTickCount() {
        if (tickInterval <= 0 || tickEnd < tickStart)
            return 1;
        return (int) Math.floor((tickEnd - tickStart) / tickInterval + 1e-4) + 1;
    }

    public float getTickStart() { return tickStart; }

    public float getTickEnd() { return tickEnd; }

    public float getTickInterval() { return tickInterval; }

    public void setTickStart(float start) { tickStart = start; ticksChanged(); }

    public void setTickEnd(float end) { tickEnd = end; ticksChanged(); }

    public void setTickInterval(float interval) { tickInterval = interval; ticksChanged(); }

    // new ticks: the pins span the whole bar again (seek pin at the end)
    private void ticksChanged() {
        setIndices(0, getTickCount() - 1);
    }

    public int getLeftIndex() { return leftIndex; }

    public int getRightIndex() { return rightIndex; }

    public String getLeftPinValue() { return valueText(leftIndex); }

    public String getRightPinValue() { return valueText(rightIndex); }

    // tick value as text, without ".0" for whole numbers
    private String valueText(int index) {
        float v = tickStart + index * tickInterval;
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private int indexOfValue(float value) {
        return Math.round((value - tickStart) / tickInterval);
    }

    // ---- pins (values and indices out of range are clamped to the ends)

    public void setRangeBarEnabled(boolean enabled) {
        rangeBar = enabled;
        setIndices(leftIndex, rightIndex);
    }

    public void setSeekPinByIndex(int index) { setIndices(leftIndex, index); }

    public void setSeekPinByValue(float value) { setSeekPinByIndex(indexOfValue(value)); }

    public void setRangePinsByIndices(int left, int right) { setIndices(left, right); }

    public void setRangePinsByValue(float left, float right) { setIndices(indexOfValue(left), indexOfValue(right)); }

    private int clamp(int index) {
        return Math.max(0, Math.min(getTickCount() - 1, index));
    }

    /** Moves the pins (left <= right; left is 0 in seek mode), telling the listener when they moved. */
    private void setIndices(int left, int right) {
        left = rangeBar ? clamp(left) : 0;
        right = clamp(right);
        if (left > right) {
            int t = left;
            left = right;
            right = t;
        }
        boolean moved = left != leftIndex || right != rightIndex;
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (moved && listener != null)
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
    }

    // ---- look

    public void setBarColor(int color) { barColor = color; invalidate(); }

    public void setBarWeight(float weight) { barWeight = weight; invalidate(); }

    public void setTickColor(int color) { tickColor = color; invalidate(); }

    public void setTickHeight(float height) { tickHeight = height; invalidate(); }

    public void setDrawTicks(boolean draw) { drawTicks = draw; invalidate(); }

    public void setConnectingLineColor(int color) { connectingLineColor = color; invalidate(); }

    public void setConnectingLineWeight(float weight) { connectingLineWeight = weight; invalidate(); }

    public void setPinColor(int color) { pinColor = color; invalidate(); }

    public void setPinTextColor(int color) { pinTextColor = color; invalidate(); }

    public void setPinRadius(float radius) { pinRadius = radius; invalidate(); }

    public void setSelectorColor(int color) { selectorColor = color; invalidate(); }

    public void setSelectorBoundaryColor(int color) { selectorBoundaryColor = color; invalidate(); }

    public void setSelectorBoundarySize(int size) { selectorBoundarySize = size; invalidate(); }

    /** true: a pin shows its value bubble only while dragged; false: always. */
    public void setTemporaryPins(boolean temp) { temporaryPins = temp; invalidate(); }

    // ---- geometry: the selector (the round thumb on the bar) and the value bubble above it

    private float selectorRadius() { return 8 * dp; }

    private float margin() { return Math.max(pinRadius, selectorRadius() + selectorBoundarySize) + 2 * dp; }

    private float barY() { return getHeight() * 2 / 3f; }

    private float xOf(int index) {
        int n = getTickCount() - 1;
        float f = n == 0 ? 0 : index / (float) n;
        if (rtl)
            f = 1 - f;
        return margin() + f * (getWidth() - 2 * margin());
    }

    private int indexAt(float x) {
        float f = (x - margin()) / Math.max(1, getWidth() - 2 * margin());
        if (rtl)
            f = 1 - f;
        return clamp(Math.round(f * (getTickCount() - 1)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = barY();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(barColor);
        paint.setStrokeWidth(barWeight);
        canvas.drawLine(xOf(0), y, xOf(getTickCount() - 1), y, paint);
        if (drawTicks) {
            paint.setColor(tickColor);
            paint.setStrokeWidth(dp);
            for (int i = 0; i < getTickCount(); i++)
                canvas.drawLine(xOf(i), y - tickHeight / 2, xOf(i), y + tickHeight / 2, paint);
        }
        paint.setColor(connectingLineColor);
        paint.setStrokeWidth(connectingLineWeight);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        paint.setStyle(Paint.Style.FILL);
        if (rangeBar)
            drawPin(canvas, 0, leftIndex, y);
        drawPin(canvas, 1, rightIndex, y);
    }

    private void drawPin(Canvas canvas, int pin, int index, float y) {
        float x = xOf(index), r = selectorRadius();
        if (selectorBoundarySize > 0) {
            paint.setColor(selectorBoundaryColor);
            canvas.drawCircle(x, y, r + selectorBoundarySize, paint);
        }
        paint.setColor(selectorColor);
        canvas.drawCircle(x, y, r, paint);
        if (temporaryPins && dragged != pin)
            return;
        float cy = y - r - selectorBoundarySize - pinRadius - 2 * dp;
        paint.setColor(pinColor);
        canvas.drawCircle(x, cy, pinRadius, paint);
        paint.setColor(pinTextColor);
        paint.setTextSize(pinRadius * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(valueText(index), x, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }

    // ---- touch: the nearest pin follows the finger from tick to tick

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(event.getX() - xOf(leftIndex)), dr = Math.abs(event.getX() - xOf(rightIndex));
                // on a tie (pins on one tick) the side of the touch decides
                dragged = rangeBar && (dl < dr || (dl == dr && index < leftIndex)) ? 0 : 1;
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the pin jumps to the touched tick
            case MotionEvent.ACTION_MOVE:
                if (dragged == 0)
                    setIndices(Math.min(index, rightIndex), rightIndex);
                else if (dragged == 1)
                    setIndices(leftIndex, Math.max(index, leftIndex));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                invalidate();
                return true;
        }
        return true;
    }
}
