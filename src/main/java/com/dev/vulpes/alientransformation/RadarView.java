/*
 * Draws a radar-style sweep: range circles plus a line from the center that turns 0.5 degrees on
 * each draw and leaves 25 fading trail lines behind it. Once redrawTask is posted to
 * redrawHandler, it invalidates the view and reposts itself every 1000 / frameRate ms, 10 ms at
 * the default 100, which makes onDraw run again. trailPoints works as a shift register: each draw
 * moves every stored point one slot older and puts the new tip in slot 0.
 */
package com.dev.vulpes.alientransformation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class RadarView extends View {

    public Handler redrawHandler;
    public Runnable redrawTask;
    public int frameRate;
    public boolean showCircles;
    public float sweepAngle;
    private static final int NUM_OF_TRAILS = 25;
    public Point[] trailPoints;
    public Paint[] trailPaints;

    public RadarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        frameRate = 100;
        showCircles = true;
        sweepAngle = 0;
        trailPoints = new Point[NUM_OF_TRAILS];
        trailPaints = new Paint[NUM_OF_TRAILS];
        redrawHandler = new Handler();
        redrawTask = new Runnable() {
            @Override
            public void run() {
                invalidate();
                // Integer division: a frameRate of 30 gives 33 ms, and a frameRate of 0 throws
                // ArithmeticException.
                redrawHandler.postDelayed(this, 1000 / frameRate);
            }
        };

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAlpha(0);

        // Each trail line fades a little more than the one before it.
        for (int count = 0; count < trailPaints.length; count++) {
            trailPaints[count] = new Paint(paint);
            // Slot 0 gets alpha 255 and slot 24 gets 15, so every alpha stays above zero for the
            // 25 trails.
            trailPaints[count].setAlpha(255 - (count * 10));
        }
    }

    public int getFrameRate() {
        return frameRate;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center is at (radius, radius), so in a view that is not square the radar sits in the
        // top-left square of the smaller side.
        int radius = Math.min(getWidth(), getHeight()) / 2;
        int lineLength = radius - 1;

        Paint paint = trailPaints[0];

        if (showCircles) {
            canvas.drawCircle(radius, radius, lineLength, paint);
            canvas.drawCircle(radius, radius, lineLength, paint);
            // With lineLength 99, the inner rings have radii 74, 49 and 24.
            canvas.drawCircle(radius, radius, lineLength * 3 / 4, paint);
            canvas.drawCircle(radius, radius, lineLength >> 1, paint);
            canvas.drawCircle(radius, radius, lineLength >> 2, paint);
        }

        // The angle falls by 0.5 degrees each frame and wraps to 0 after going past -360, so a
        // full turn takes about 720 frames, roughly 7.2 s at 10 ms.
        sweepAngle = sweepAngle - 0.5f;
        if (sweepAngle < -360) {
            sweepAngle = 0;
        }

        double radians = Math.toRadians(sweepAngle);

        int xPos = (int) (radius + (float) (radius * Math.cos(radians)));
        // Screen y grows downward, so y is subtracted; together with the falling angle, this turns
        // the sweep clockwise, from right (angle 0) to bottom (angle -90).
        int yPos = (int) (radius - (float) (radius * Math.sin(radians)));

        // Shift the older sweep positions down the trail.
        for (int count = NUM_OF_TRAILS - 1; count > 0; count--) {
            trailPoints[count] = trailPoints[count - 1];
        }

        trailPoints[0] = new Point(xPos, yPos);

        for (int i = 0; i < NUM_OF_TRAILS; i++) {
            Point trailPoint = trailPoints[i];
            // Slots stay null until enough frames have been drawn, so the first 24 frames show
            // fewer trail lines.
            if (trailPoint != null) {
                canvas.drawLine(radius, radius, trailPoint.x, trailPoint.y, trailPaints[i]);
            }
        }
    }

    public void setFrameRate(int frameRate) {
        // A new value takes effect the next time redrawTask reposts itself.
        this.frameRate = frameRate;
    }

    public void setShowCircles(boolean showCircles) {
        this.showCircles = showCircles;
    }
}
