/*
 * Event object that carries one AbstractItem, fixed at construction and read back through getItem.
 */
package com.privoza.delta.datamanager.events;

import com.privoza.delta.network.model.shared.item.AbstractItem;

public class AbstractItemClickedEvent {
    private AbstractItem item;

    public AbstractItemClickedEvent(AbstractItem item) {
        this.item = item;
    }

    public AbstractItem getItem() {
        return item;
    }
}
