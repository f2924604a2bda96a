/*
 * Factory that yields a new PaginationViewMapper on each get and is shared as a single instance.
 */
package providers;

import binding.Factory;

public final class GeneratorFactory implements Factory {
   public static GeneratorFactory create() {
      return InstanceHolder.instance();
   }

   public static PaginationViewMapper newInstance() {
      return new PaginationViewMapper();
   }

   @Override
   public PaginationViewMapper get() {
      return newInstance();
   }

   /**
    * The JVM initializes this holder once, on the first create call, so every caller shares one
    * factory.
    */
   private abstract static class InstanceHolder {
      private static final GeneratorFactory INSTANCE = new GeneratorFactory();

      static GeneratorFactory instance() {
         return INSTANCE;
      }
   }
}
