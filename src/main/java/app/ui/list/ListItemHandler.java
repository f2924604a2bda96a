package app.ui.list;

import app.model2.ItemSource;

import java.util.List;

/**
 * Callers should check canHandle before handle, since handle takes any BaseEvent.
 */
public interface ListItemHandler extends ItemSource {
    boolean canHandle(BaseEvent event);

    int getCount();

    @Override
    List getItems();

    void handle(BaseEvent event);
}
