package app.collection;

import androidx.lifecycle.w0_2;

/**
 * Lets a caller ask an item whether it accepts a given source and which content id it carries.
 */
public interface ContentIdentifiable {

  boolean canHandle(w0_2 source);

  String getContentId();
}
