/*
 * Shared factory that constructs a fresh ContentMapper each time get or newInstance runs.
 */
package providers;

import binding.Factory;

public final class ModuleFactory implements Factory {
   public static ModuleFactory create() {
      return InstanceHolder.instance();
   }

   public static ContentMapper newInstance() {
      return new ContentMapper();
   }

   @Override
   public ContentMapper get() {
      return newInstance();
   }

   /**
    * INSTANCE is created when this holder class first loads, which happens on the first create
    * call.
    */
   private abstract static class InstanceHolder {
      private static final ModuleFactory INSTANCE = new ModuleFactory();

      static ModuleFactory instance() {
         return INSTANCE;
      }
   }
}
