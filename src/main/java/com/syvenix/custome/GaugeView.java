/*
 * Draws a semicircular dial whose filled arc and needle grow with a value clamped to 0–31.
 * setTargetValue stores the value and asks for a redraw, and onDraw sizes everything from the
 * current width and height.
 */
package com.syvenix.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half-circle dial from 0 to MAX (the days of the longest month) with a needle at the value
 * given to setTargetValue. The value is also the view's content description.
 */
public class GaugeView extends View {
    private static final float MAX = 31f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setTargetValue(float value) {
        // The clamp covers only the field; the description below uses the argument as passed, so
        // setTargetValue(40) draws 31 but describes "40.0".
        this.value = Math.max(0, Math.min(MAX, value));
        setContentDescription(String.valueOf(value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        // For a 240 by 120 view this gives stroke 20, radius min(120, 120) - 20 = 100 and centre
        // (120, 110), so the arc's top edge lands at 0.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f, cy = getHeight() - stroke / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#B2DFDB"));
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(Color.parseColor("#008080"));
        canvas.drawArc(oval, 180, 180 * value / MAX, false, paint);
        // Screen y grows downward, so angle π points left (value 0), 1.5π points up (15.5) and 2π
        // points right (31), matching the arc from 180° sweeping clockwise.
        double angle = Math.PI * (1 + value / MAX);
        paint.setStrokeWidth(stroke / 3);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), paint);
    }
}
