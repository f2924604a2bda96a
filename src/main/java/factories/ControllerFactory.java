/*
 * Factory that builds a new Controller from a config repository and an API screen service. create
 * wraps the two Providers. get pulls one value from each and passes them to newInstance, which
 * calls the Controller constructor.
 */
package factories;

import binding.Factory;
import com.valroto.data.dcg.service.ApiScreenService;
import config.mapping.ConfigRepository;
import provision.Provider;

public final class ControllerFactory implements Factory {
   private final Provider apiScreenServiceProvider;
   private final Provider dcgConfigRepositoryProvider;

   public ControllerFactory(Provider dcgConfigRepositoryProvider, Provider apiScreenServiceProvider) {
      this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
      this.apiScreenServiceProvider = apiScreenServiceProvider;
   }

   public static ControllerFactory create(Provider dcgConfigRepositoryProvider, Provider apiScreenServiceProvider) {
      return new ControllerFactory(dcgConfigRepositoryProvider, apiScreenServiceProvider);
   }

   public static Controller newInstance(ConfigRepository dcgConfigRepository, ApiScreenService apiScreenService) {
      return new Controller(dcgConfigRepository, apiScreenService);
   }

   @Override
   public Controller get() {
      // Providers are read in argument order, config first. Each call yields a fresh Controller,
      // and a provider that returns the wrong type fails with ClassCastException.
      return newInstance((ConfigRepository)this.dcgConfigRepositoryProvider.get(), (ApiScreenService)this.apiScreenServiceProvider.get());
   }
}
