/*
 * An ImageView that, once setRatio gives a positive ratio, keeps the width its parent measured and
 * sets the height to width divided by ratio; requestLayout makes a new ratio take effect.
 */
package com.bravalio.susong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width: height = width / ratio once setRatio is called.
 */
public class SmartImageveiw extends ImageView {
    private float ratio;

    public SmartImageveiw(Context context) {
        super(context);
    }

    public SmartImageveiw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageveiw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of 0, the default, leaves the normal measurement. Width 300 with ratio 1.5 gives
        // height 200, and the int cast drops any fraction.
        if (ratio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }
}
