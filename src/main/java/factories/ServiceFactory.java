/*
 * Factory producing an ApiService from a RestClient supplied by a Provider.
 */
package factories;

import api.RestClient;
import binding.Factory;
import provision.Provider;

public final class ServiceFactory implements Factory {
   private final Provider provider;

   public ServiceFactory(Provider provider) {
      this.provider = provider;
   }

   public static ServiceFactory create(Provider provider) {
      return new ServiceFactory(provider);
   }

   public static ApiService newInstance(RestClient restClient) {
      return new ApiService(restClient);
   }

   @Override
   public ApiService get() {
      // Each call queries the provider and constructs a new ApiService; nothing is cached here.
      return newInstance((RestClient)this.provider.get());
   }
}
