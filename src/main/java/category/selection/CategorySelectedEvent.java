/*
 * The bus message that CategoryViewHolder posts when a row is clicked.
 * CategorySelectionSheet.onCategorySelectedEvent receives it.
 */
package category.selection;

import com.privoza.delta.network.model.shared.item.AbstractItem;

public class CategorySelectedEvent {
    private AbstractItem item;

    public CategorySelectedEvent(AbstractItem item) {
        this.item = item;
    }

    public AbstractItem getItem() {
        return item;
    }
}
