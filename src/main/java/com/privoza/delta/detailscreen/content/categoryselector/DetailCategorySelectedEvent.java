/*
 * Carries the item of a tapped category row over the Bus from DetailCategoryViewHolder to
 * DetailCategorySelectionFragment.
 */
package com.privoza.delta.detailscreen.content.categoryselector;

import com.privoza.delta.network.model.shared.item.AbstractItem;

public class DetailCategorySelectedEvent {
    private AbstractItem item;

    public DetailCategorySelectedEvent(final AbstractItem item) {
        this.item = item;
    }

    public AbstractItem getItem() {
        return item;
    }
}
