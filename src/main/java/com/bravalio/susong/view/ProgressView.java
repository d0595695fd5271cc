/*
 * Draws a rounded horizontal bar: a light grey track across the whole view, then, when progress is
 * above zero, a theme-colored fill from the left edge to width times progress. setProgress stores
 * the value and invalidates the view, so the next onDraw repaints with it. No other state carries
 * over between draws.
 */
package com.bravalio.susong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.bravalio.susong.R;

/**
 * A horizontal progress bar: a grey rounded track with the theme-red share 0..1 filled in.
 */
public class ProgressView extends View {
    /**
     * One Paint and one RectF are reused on every draw, so the color is set again before each
     * drawRoundRect because the fill pass changes it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius makes both ends semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Zero or less draws only the track. The fill keeps the track's top and bottom and moves
        // only its right edge: with width 200 and progress 0.25 it spans x 0 to 50.
        if (progress > 0) {
            rect.right = getWidth() * progress;
            paint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
