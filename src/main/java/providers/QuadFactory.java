/*
 * Factory assembling an AbstractItemMapper from four Providers, which supply config, analytics,
 * network and storage factories in constructor order. create and the constructor only store the
 * providers, and the work happens in get.
 */
package providers;

import binding.Factory;
import mapping.AnalyticsFactory;
import mapping.ConfigFactory;
import mapping.NetworkFactory;
import mapping.StorageFactory;
import provision.Provider;

public final class QuadFactory implements Factory {
   private final Provider first;
   private final Provider fourth;
   private final Provider second;
   private final Provider third;

   /**
    * The fields are declared in a different order, but each parameter lands in its same-named
    * field, so the parameter position decides the role.
    */
   public QuadFactory(Provider first, Provider second, Provider third, Provider fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   public static QuadFactory create(Provider first, Provider second, Provider third, Provider fourth) {
      return new QuadFactory(first, second, third, fourth);
   }

   public static AbstractItemMapper newInstance(ConfigFactory configFactory, AnalyticsFactory analyticsFactory, NetworkFactory networkFactory, StorageFactory storageFactory) {
      return new AbstractItemMapper(configFactory, analyticsFactory, networkFactory, storageFactory);
   }

   @Override
   public AbstractItemMapper get() {
      // Arguments are evaluated left to right, so on each call the providers are read first
      // through fourth.
      return newInstance((ConfigFactory)this.first.get(), (AnalyticsFactory)this.second.get(), (NetworkFactory)this.third.get(), (StorageFactory)this.fourth.get());
   }
}
