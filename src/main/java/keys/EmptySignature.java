/*
 * Singleton cache key that carries no data.
 */
package keys;

import java.security.MessageDigest;

import cache.CacheKey;

public final class EmptySignature implements CacheKey {
   private static final EmptySignature INSTANCE = new EmptySignature();

   private EmptySignature() {
   }

   public static EmptySignature getInstance() {
      return INSTANCE;
   }

   @Override
   public String toString() {
      return "EmptySignature";
   }

   /**
    * Leaves the digest untouched, so this key adds nothing to a disk cache key.
    */
   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
   }
}
