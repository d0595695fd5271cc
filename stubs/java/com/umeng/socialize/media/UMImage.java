// Stand-in (own code written from the app's callers, not the library's source) for
// com.umeng.socialize.media.UMImage.
package com.umeng.socialize.media;

import android.content.Context;

/** An image for a share card, given by URL. */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
