package queue;

import java.util.List;

/**
 * An auto download queue (a playlist) and its items.
 */
public interface Queue {
    /** The queue's own item list (QueueItem elements). */
    List getItems();

    /** The same items as an unmodifiable list. */
    List getReadOnlyItems();
}
