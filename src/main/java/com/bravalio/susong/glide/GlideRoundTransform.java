/*
 * Glide 3 bitmap transformation. It first centre-crops the source to the output size, taking a
 * pooled bitmap when one is available, then draws that crop through a bitmap shader as a rounded
 * rectangle into a second bitmap. The corner radius is fixed in pixels at construction. The
 * intermediate crop goes back to the pool or is recycled, while the input bitmap is left to Glide.
 */
package com.bravalio.susong.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 3 transformation: crops the bitmap to the target size (as centerCrop does, since
 * bitmapTransform replaces it) and rounds its corners by the given number of dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int dp;
    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        this.dp = dp;
        // The dp value is turned into pixels once; for example, 8 dp at density 2.0 gives a 16 px
        // radius.
        this.radius = dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap reuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap source = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
        // centerCrop returns its input unchanged when the sizes already match, and then the pooled
        // bitmap was never used, so it is handed back.
        if (reuse != null && reuse != source && !pool.put(reuse)) {
            reuse.recycle();
        }
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // source is the crop made above, unless centerCrop returned the input, which belongs to
        // Glide and is not pooled here.
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The id includes dp so that cached results for different radii do not collide.
        return "GlideRoundTransform" + dp;
    }
}
