/*
 * Marker event carrying no data, identified only by its class.
 */
package com.sollevel.chat.eventbus;

public class CloseMainEvent {

    public CloseMainEvent() {
    }
}
