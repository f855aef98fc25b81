/*
 * Layout that draws a translucent circle growing from each touch-down point, over its children.
 * Each touch-down starts a 300 ms animator that drives the radius and redraws on every frame. When
 * the animator ends, the circle is cleared and the listener is notified. The circle is painted in
 * dispatchDraw after the children, so it sits on top of them.
 */
package com.zalrezo.gundam.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 按下时从触点画出扩散的水波纹，动画结束后回调 OnRippleCompleteListener
 */
public class RippleView extends RelativeLayout
{
    private static final int DURATION = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private float radius;
    private OnRippleCompleteListener onCompletionListener;

    public RippleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x55FFFFFF);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            x = event.getX();
            y = event.getY();
            // The end radius is the larger of the width and height; for example, 200 for a 200 by
            // 80 view.
            ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(getWidth(), getHeight()));
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    radius = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // Setting the radius back to zero makes dispatchDraw skip the circle, and the
                    // listener runs only after the last frame.
                    radius = 0;
                    invalidate();
                    if (onCompletionListener != null)
                    {
                        onCompletionListener.onComplete(RippleView.this);
                    }
                }
            });
            animator.start();
        }
        // Returns true for every event so the view keeps receiving the rest of the gesture. Each
        // new touch-down starts another animator, and animators that overlap all write the same
        // radius field.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        if (radius > 0)
        {
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener)
    {
        this.onCompletionListener = listener;
    }

    public interface OnRippleCompleteListener
    {
        void onComplete(RippleView rippleView);
    }
}
