/*
 * Draws a gauge as an open arc that starts at 140 degrees and sweeps 260, with a background arc
 * under a progress arc whose sweep is the progress percentage of 260. The constructor reads stroke
 * width and colors from XML attributes. onMeasure builds the square bounds that onDraw uses, and
 * it must run before the first draw. setProgress either redraws at once or animates from the
 * current value. setSpacingW changes both strokes and requests a layout, so the bounds are rebuilt
 * for the new width.
 */
package com.yc.stovepipe.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.yc.basis.utils.DeviceUtils;
import com.yc.stovepipe.R;

public class MyProgressBar extends View {

    private Paint mBackPaint;  //背景画笔
    private Paint mProgPaint;    //圆弧进度画笔
    private RectF mRectF;  //用于定义的圆弧的形状和大小的界限
    private int mProgress;  //当前进度
    /**
     * Default stroke width of 8dp converted to pixels, used when the bkWidth attribute is absent;
     * setSpacingW replaces it.
     */
    private int spacingW= DeviceUtils.dip2px(8);
    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        init(typedArray);

    }

    private void init(TypedArray typedArray) {
        mBackPaint =new Paint();
        //style
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        //抗锯齿
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        //线的宽度
        mBackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.MyProgressBar_bkWidth,spacingW));
        mBackPaint.setColor(typedArray.getColor(R.styleable.MyProgressBar_bgColor,getContext().getResources().getColor(R.color.color_FFFFFF)));

        //style
        mProgPaint =new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        //抗锯齿
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        //线的宽度
        mProgPaint.setStrokeWidth(typedArray.getDimension(R.styleable.MyProgressBar_bkWidth,spacingW));
        mProgPaint.setColor(typedArray.getColor(R.styleable.MyProgressBar_progColor,getContext().getResources().getColor(R.color.main_color)));
        // The array is recycled after its last read, so it must not be touched after this line.
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Worked example: a 200x160 px view with no padding and a 24 px stroke gives length 160,
        // size 136, x 32 and y 12, so the rect is (32,12,168,148). The stroke is centred on the
        // path, so subtracting one full stroke width keeps half a stroke inside the view on each
        // side.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int length = width > height ? height : width;
        Paint paint = mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ?mBackPaint:mProgPaint;
        int size = (int) (length - paint.getStrokeWidth());
        int x = getPaddingLeft() + (width - size) / 2;
        int y = getPaddingTop() + (height - size) / 2;
        mRectF = new RectF(x, y, x + size, y + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background always covers the full 260-degree track, whatever the progress is.
        canvas.drawArc(mRectF, 140, 260, false, mBackPaint);
        // Progress is read as a percentage and multiplied before dividing, so integer division
        // does not round it to zero first: 50 gives 260*50/100 = 130 degrees.
        int angle=260 * mProgress / 100;
        // Keeps the last drawn sweep in degrees; getProgress returns mProgress, not this value.
        progress=angle;
        // At a sweep of 0 nothing is drawn over the background.
        if (angle!=0)
            canvas.drawArc(mRectF, 140, angle, false, mProgPaint);
    }
    int progress;
    public int getProgress(){
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * Takes dp, converts it to pixels and applies it to both strokes; requestLayout lets onMeasure
     * rebuild mRectF with the new inset.
     */
    public void setSpacingW(int dp) {
        spacingW=DeviceUtils.dip2px(dp);
        mBackPaint.setStrokeWidth(spacingW);
        mProgPaint.setStrokeWidth(spacingW);
        requestLayout();
    }


    /**
     * A time of zero or less sets the value at once. Otherwise each animator frame writes
     * mProgress and redraws. The overshoot interpolator carries the value past the target before
     * it settles back.
     */
    public void setProgress(int progress, long time) {
        if(time <= 0) {
            setProgress(progress);
        }else {
            ValueAnimator animator = ValueAnimator.ofInt(mProgress, progress);
            animator.addUpdateListener(animation -> {
                mProgress = (int) animation.getAnimatedValue();
                invalidate();
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(time);
            animator.start();
        }
    }
}
