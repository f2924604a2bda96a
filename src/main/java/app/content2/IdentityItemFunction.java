/*
 * RxJava Function that fetchItemsById maps over each listing result, returning every item
 * unchanged.
 */
package app.content2;

import com.privoza.delta.network.model.shared.item.AbstractItem;

import io.reactivex.functions.Function;

// Passes each item through unchanged.
class IdentityItemFunction implements Function<AbstractItem, AbstractItem> {
    @Override
    public AbstractItem apply(AbstractItem item) {
        return item;
    }
}
