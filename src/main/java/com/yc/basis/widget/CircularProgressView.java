/*
 * Draws a ring in two passes with one stroked Paint. The first pass draws a full circle, and the
 * second draws an arc that starts at the top and sweeps clockwise in proportion to progress.
 * setProgress stores the value and invalidates the view, so the next frame draws it. The colour is
 * reset on the shared paint before each pass.
 */
package com.yc.basis.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yc.basis.R;

/**
 * A progress ring: grey track, accent arc for 0-100.
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3 dp, scaled by the screen density.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The stroke is centred on the oval's edge, so insetting by its full width keeps it inside
        // the view. The oval is a square sized to the shorter side. For example, a 100×80 view at
        // density 2 has a 6 px stroke and an oval from 6 to 74.
        float size = Math.min(getWidth(), getHeight()) - inset;
        paint.setColor(getResources().getColor(R.color.color_CCCCCC));
        canvas.drawArc(inset, inset, size, size, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.main_color));
        // The arc starts at -90 degrees, the top of the circle. The sweep is 360 × progress / 100,
        // so 25 gives 90 degrees. The 100f keeps the division in floating point.
        canvas.drawArc(inset, inset, size, size, -90, 360 * progress / 100f, false, paint);
    }
}
