// Stand-in (own code written from the app's callers, not the library's source) for
// com.umeng.socialize.shareboard.SnsPlatform.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The share board entry that was picked: its platform and label. */
public class SnsPlatform {

    public final SHARE_MEDIA platform;
    public final String showWord;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        this.showWord = platform.getShowWord();
    }
}
