/*
 * Bundles cast options, a session store and an API client with a logger tagged "PrecacheManager".
 * The constructor only stores them, and no further behavior is defined.
 */
package cast.framework;

import cast.CastApiClient;
import cast.TaggedLogger;

public class PrecacheManager {
   private final TaggedLogger logger;
   private final CastOptions castOptions;
   private final CastSessionStore sessionProviders;
   private final CastApiClient executor;

   public PrecacheManager(CastOptions castOptions, CastSessionStore sessionStore, CastApiClient apiClient) {
      this.logger = new TaggedLogger("PrecacheManager");
      this.castOptions = castOptions;
      this.sessionProviders = sessionStore;
      this.executor = apiClient;
   }
}
