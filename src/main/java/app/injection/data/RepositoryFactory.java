package app.injection.data;

import app.flags.FeatureFlagReader;
import explore.mapper.SearchMapper;
import factory.Provider2;
import searchevents.SearchScreenEventHandler;
import garsanor.SearchPerformanceLogger;
import usecase.GetSearchPerformUseCase;

/**
 * Builds a SearchViewModel from five providers. Each call to get() yields a new instance, and this
 * class keeps no reference to it.
 */
public final class RepositoryFactory implements Provider2<SearchViewModel> {
   private final provision.Provider2<GetSearchPerformUseCase> dataSourceProvider;
   private final provision.Provider2<SearchMapper> clientProvider;
   private final provision.Provider2<FeatureFlagReader> storeProvider;
   private final provision.Provider2<SearchScreenEventHandler> mapperProvider;
   private final provision.Provider2<SearchPerformanceLogger> cacheProvider;

   public RepositoryFactory(provision.Provider2<GetSearchPerformUseCase> dataSourceProvider, provision.Provider2<SearchMapper> clientProvider, provision.Provider2<FeatureFlagReader> storeProvider, provision.Provider2<SearchScreenEventHandler> mapperProvider, provision.Provider2<SearchPerformanceLogger> cacheProvider) {
      this.dataSourceProvider = dataSourceProvider;
      this.clientProvider = clientProvider;
      this.storeProvider = storeProvider;
      this.mapperProvider = mapperProvider;
      this.cacheProvider = cacheProvider;
   }

   public static RepositoryFactory create(provision.Provider2<GetSearchPerformUseCase> dataSourceProvider, provision.Provider2<SearchMapper> clientProvider, provision.Provider2<FeatureFlagReader> storeProvider, provision.Provider2<SearchScreenEventHandler> mapperProvider, provision.Provider2<SearchPerformanceLogger> cacheProvider) {
      return new RepositoryFactory(dataSourceProvider, clientProvider, storeProvider, mapperProvider, cacheProvider);
   }

   /**
    * Constructs directly from resolved dependencies. The argument order must match the
    * SearchViewModel constructor.
    */
   public static SearchViewModel createRepository(GetSearchPerformUseCase dataSource, SearchMapper client, FeatureFlagReader store, SearchScreenEventHandler mapper, SearchPerformanceLogger cache) {
      return new SearchViewModel(dataSource, client, store, mapper, cache);
   }

   @Override
   public SearchViewModel get() {
      // Resolves all five providers in field order at each call, with no caching in this class. A
      // failing provider stops construction.
      return createRepository(this.dataSourceProvider.get(), this.clientProvider.get(), this.storeProvider.get(), this.mapperProvider.get(), this.cacheProvider.get());
   }
}
