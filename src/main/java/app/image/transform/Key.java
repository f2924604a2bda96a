package app.image.transform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** An interface for uniquely identifying a cached resource. */
public interface Key {
  /**
   * Charset used when turning string keys into digest bytes, as Option does.
   */
  Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Every value that tells two keys apart should be fed into the digest.
   */
  void updateDiskCacheKey(MessageDigest messageDigest);

  /**
   * Redeclared so implementations compare by identifying fields, not identity.
   */
  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
