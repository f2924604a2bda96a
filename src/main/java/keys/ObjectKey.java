/*
 * Cache key that wraps one object and hands equality and hashing over to it.
 */
package keys;

import java.security.MessageDigest;

import util.Preconditions;

import cache.CacheKey;

public final class ObjectKey implements CacheKey {
   private final Object object;

   public ObjectKey(Object object) {
      // equals, hashCode and toString all dereference this field, which is why the argument goes
      // through Preconditions.checkNotNull first.
      this.object = Preconditions.checkNotNull(object);
   }

   @Override
   public boolean equals(Object other) {
      if(other instanceof ObjectKey) {
         ObjectKey otherKey = (ObjectKey)other;
         return this.object.equals(otherKey.object);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.object.hashCode();
   }

   @Override
   public String toString() {
      return "ObjectKey{object=" + this.object + '}';
   }

   /**
    * The disk key is the object's toString text encoded with CacheKey.CHARSET. For example, an
    * Integer 42 contributes the bytes of "42" in that charset.
    */
   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      digest.update(this.object.toString().getBytes(CacheKey.CHARSET));
   }
}
