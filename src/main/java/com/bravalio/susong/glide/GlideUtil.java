/*
 * Builds one Glide request per call: the URL goes into the given ImageView, the goods3 mipmap
 * shows when loading fails, and round adds the corner transform before the load starts.
 */
package com.bravalio.susong.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bravalio.susong.R;

/**
 * Loads a URL into an ImageView with Glide, optionally with 5dp rounded corners.
 */
public class GlideUtil {
    private static final GlideUtil INSTANCE = new GlideUtil();

    public static GlideUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageView imageView, String url, boolean round) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).error(R.mipmap.goods3);
        if (round) {
            // The transform has to be on the builder before into starts the load, which is why it
            // is added here and not afterwards.
            request = request.bitmapTransform(new GlideRoundTransform(context, 5));
        }
        request.into(imageView);
    }
}
