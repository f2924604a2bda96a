package app.collection;

import androidx.lifecycle.ViewModel;

/**
 * Lets a caller ask an item whether it shows the same content as another and which content id it
 * carries.
 */
public interface ContentIdentifiable {

  boolean hasSameContent(ViewModel other);

  String getContentId();
}
