/*
 * Read-only src and thumb strings; nothing here assigns them, so null.
 */
package com.bravalio.susong.modle;

public class CommonFileModle {
    private String src;
    private String thumb;

    public String getSrc() {
        return src;
    }

    public String getThumb() {
        return thumb;
    }
}
