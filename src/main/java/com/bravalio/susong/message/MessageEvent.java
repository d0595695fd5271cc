/*
 * Empty event type with a no-argument constructor and no state.
 */
package com.bravalio.susong.message;

public class MessageEvent {
    public MessageEvent() {
    }
}
