/*
 * Chains several transformations into one. Each step receives the previous step's output, and
 * intermediate results that are no longer needed are recycled. Equality, hash and disk-cache key
 * all come from the ordered list of transformations, so two instances built from the same
 * transformations in the same order are equal and produce the same key.
 */
package app.image.transform;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import app.image.resource.Resource;

/** A transformation that applies multiple transformations in the order they are passed into the
 * constructor. */
public class MultiTransformation implements Transformation {

  private final Collection<Transformation> transformations;

  public MultiTransformation(Transformation... transformations) {
    // An empty argument list is rejected here; a null array throws a NullPointerException when its
    // length is read.
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }

  @Override
  public Resource transform(Context context, Resource resource,int outWidth,int outHeight) {
    Resource previous = resource;

    for (Transformation transformation : transformations) {
      Resource transformed = transformation.transform(context, previous, outWidth, outHeight);

      // Recycles the previous result only when it is an intermediate one: never the caller's
      // input, and never an object the current step returned unchanged. Example with steps A then
      // B: A returns R1 and B returns R2, so R1 is recycled; if B returned R1 itself, R1 is kept.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }

      previous = transformed;
    }

    return previous;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (Transformation transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }
}
