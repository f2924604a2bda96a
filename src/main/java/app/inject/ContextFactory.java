/*
 * Factory exposing AppModule's stored Context: every get() reads it from the module, and
 * checkNotNullFromProvides throws NullPointerException when it is null. ProvidersModule memoizes
 * it with DoubleCheck.
 */
package app.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
   private final AppModule module;

   public ContextFactory(AppModule module) {
       this.module = module;
   }

   public static ContextFactory create(AppModule module) {
       return new ContextFactory(module);
   }

   public static Context provideContext(AppModule module) {
       return (Context) Preconditions.checkNotNullFromProvides(module.getContext());
   }

   @Override
   public Context get() {
       return provideContext(module);
   }
}
