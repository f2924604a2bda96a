/*
 * Supplies SearchViewModel objects through Dagger's Factory interface from five providers. create
 * wraps the constructor, which only stores the providers. get fetches one value from each
 * provider, in parameter order, and hands them to createRepository, the static method that calls
 * the SearchViewModel constructor and can also be used without providers.
 */
package app.injection.data;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import explore.mapper.SearchMapper;
import searchevents.SearchScreenEventHandler;
import garsanor.SearchPerformanceLogger;
import usecase.GetSearchPerformUseCase;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<SearchViewModel> {
   /**
    * Despite their names, these fields hold providers of the search use case, mapper, flag reader,
    * event handler and logger, and they are passed to SearchViewModel in that order.
    */
   private final Provider<GetSearchPerformUseCase> dataSourceProvider;
   private final Provider<SearchMapper> clientProvider;
   private final Provider<FeatureFlagReader> storeProvider;
   private final Provider<SearchScreenEventHandler> mapperProvider;
   private final Provider<SearchPerformanceLogger> cacheProvider;

   public RepositoryFactory(Provider<GetSearchPerformUseCase> dataSourceProvider, Provider<SearchMapper> clientProvider, Provider<FeatureFlagReader> storeProvider, Provider<SearchScreenEventHandler> mapperProvider, Provider<SearchPerformanceLogger> cacheProvider) {
      this.dataSourceProvider = dataSourceProvider;
      this.clientProvider = clientProvider;
      this.storeProvider = storeProvider;
      this.mapperProvider = mapperProvider;
      this.cacheProvider = cacheProvider;
   }

   public static RepositoryFactory create(Provider<GetSearchPerformUseCase> dataSourceProvider, Provider<SearchMapper> clientProvider, Provider<FeatureFlagReader> storeProvider, Provider<SearchScreenEventHandler> mapperProvider, Provider<SearchPerformanceLogger> cacheProvider) {
      return new RepositoryFactory(dataSourceProvider, clientProvider, storeProvider, mapperProvider, cacheProvider);
   }

   public static SearchViewModel createRepository(GetSearchPerformUseCase dataSource, SearchMapper client, FeatureFlagReader store, SearchScreenEventHandler mapper, SearchPerformanceLogger cache) {
      return new SearchViewModel(dataSource, client, store, mapper, cache);
   }

   @Override
   public SearchViewModel get() {
      // A new SearchViewModel is built on each call. A null provider throws a NullPointerException
      // here, not when the factory is constructed.
      return createRepository(this.dataSourceProvider.get(), this.clientProvider.get(), this.storeProvider.get(), this.mapperProvider.get(), this.cacheProvider.get());
   }
}
