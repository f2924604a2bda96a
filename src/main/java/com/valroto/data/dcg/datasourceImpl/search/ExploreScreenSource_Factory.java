/*
 * Constructs ExploreScreenSource objects from three injected pieces: an ApiScreenService, a
 * GetExploreScreenPaginatedDataUseCaseRequest and a DomainAbstractItemMapper. The providers are
 * held unresolved and read only in get(). There each provider is asked once, and the results go to
 * newInstance() in the fixed order service, request, mapper. Because the request is itself
 * injected, each source carries whichever request the provider yields at the moment get() is
 * called.
 */
package com.valroto.data.dcg.datasourceImpl.search;

import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCaseRequest;
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper;
import com.valroto.data.dcg.service.ApiScreenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExploreScreenSource_Factory implements Factory<ExploreScreenSource> {
  private final Provider<ApiScreenService> apiScreenServiceProvider;

  /**
   * Read once per get(), so two get() calls can pair the same service with different requests,
   * depending on what this provider returns.
   */
  private final Provider<GetExploreScreenPaginatedDataUseCaseRequest> requestProvider;

  private final Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider;

  public ExploreScreenSource_Factory(Provider<ApiScreenService> apiScreenServiceProvider,
      Provider<GetExploreScreenPaginatedDataUseCaseRequest> requestProvider,
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider) {
    this.apiScreenServiceProvider = apiScreenServiceProvider;
    this.requestProvider = requestProvider;
    this.domainAbstractItemMapperProvider = domainAbstractItemMapperProvider;
  }

  @Override
  public ExploreScreenSource get() {
    // Three provider calls per invocation, and the result is always a newly constructed
    // ExploreScreenSource.
    return newInstance(apiScreenServiceProvider.get(), requestProvider.get(), domainAbstractItemMapperProvider.get());
  }

  public static ExploreScreenSource_Factory create(
      Provider<ApiScreenService> apiScreenServiceProvider,
      Provider<GetExploreScreenPaginatedDataUseCaseRequest> requestProvider,
      Provider<DomainAbstractItemMapper> domainAbstractItemMapperProvider) {
    return new ExploreScreenSource_Factory(apiScreenServiceProvider, requestProvider, domainAbstractItemMapperProvider);
  }

  /**
   * Bypasses the providers entirely for callers that already hold all three dependencies.
   */
  public static ExploreScreenSource newInstance(ApiScreenService apiScreenService,
      GetExploreScreenPaginatedDataUseCaseRequest request,
      DomainAbstractItemMapper domainAbstractItemMapper) {
    return new ExploreScreenSource(apiScreenService, request, domainAbstractItemMapper);
  }
}
