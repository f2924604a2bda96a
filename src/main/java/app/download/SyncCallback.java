package app.download;

import java.util.List;

public interface SyncCallback {
    void addItems(List items);
    void clear();
    List  getItems();
    List getPendingItems();

}
