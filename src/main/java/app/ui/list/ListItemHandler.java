package app.ui.list;

import app.model2.ItemSource;

import java.util.List;

/**
 * Callers should check canHandle before handle, since handle takes any event.
 */
public interface ListItemHandler extends ItemSource {
    boolean canHandle(Object event);

    int getCount();

    @Override
    List getItems();

    void handle(Object event);
}
