/*
 * Factory for AppModule's package name; get() triggers the module's lazy lookup and throws
 * NullPointerException when the lookup yields null, in which case AppModule retries on the next
 * call.
 */
package app.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageNameFactory implements Factory {
   private final AppModule module;

   public PackageNameFactory(AppModule module) {
       this.module = module;
   }

   public static PackageNameFactory create(AppModule module) {
       return new PackageNameFactory(module);
   }

   public static String providePackageName(AppModule module) {
       return (String) Preconditions.checkNotNullFromProvides(module.getPackageName());
   }

   @Override
   public String get() {
       return providePackageName(module);
   }
}
