/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.privoza.delta.detailscreen;

public class OnContentListLoadedEvent {

    public OnContentListLoadedEvent() {
    }
}
