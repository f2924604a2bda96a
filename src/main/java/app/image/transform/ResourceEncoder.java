package app.image.transform;

import java.io.File;

/** Writes resource data to some persistent location. */
public interface ResourceEncoder {

  /**
   * Writes data to the given file, guided by the options, and returns a boolean outcome.
   */
  boolean encode(
          Object data,
          File file,
          Options2 options);
}
