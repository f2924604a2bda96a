package app.image.transform;

import android.content.Context;

import app.image.resource.Resource;

/**
 * An interface representing an arbitrary transformation for an arbitrary resource.
 */
public interface Transformation extends Key {

   /**
    * May return the input resource itself or a new one; MultiTransformation relies on that
    * difference when deciding what to recycle.
    */
   Resource transform(Context context,
                                     Resource resource,
                                     int outWidth,
                                     int outHeight);
}
