/*
 * Exposes a list of items and a method accepting any object.
 */
package app.model2;

import java.util.List;

public interface ItemSource {
    List getItems();

    void accept(Object obj);
}
