/*
 * Holds one int id, set in the constructor; no setter exists.
 */
package com.bravalio.susong.modle;

public class AreaidEvent {
    private int id;
    public AreaidEvent(int id) {
        this.id=id;
    }

    public int getId() {
        return id;
    }
}
