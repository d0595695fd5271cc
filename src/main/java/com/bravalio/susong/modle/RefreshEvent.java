/*
 * Carries one boolean set by the constructor, which always overwrites the false initializer.
 */
package com.bravalio.susong.modle;

public class RefreshEvent {
    private boolean isRefresh=false;

    public RefreshEvent(boolean isrefresh) {
        this.isRefresh=isrefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
