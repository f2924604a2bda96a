/*
 * Writes CategorySelectionSheet.eventBus by direct field access, which is why that field is
 * package-private.
 */
package category.selection;

import collection.ui.MembersInjector;
import events.EventBus;

public abstract class CategorySelectionSheetInjector implements MembersInjector {

    public static void injectEventBus(CategorySelectionSheet instance, EventBus service) {
        instance.eventBus = service;
    }
}
