/*
 * Creates SearchResultTabItemMapper objects from a provider of SearchDisplayTitleGenerator. create
 * wraps the provider in a factory. get resolves it and calls newInstance, which passes the
 * generator to the mapper constructor, so callers holding a generator can build a mapper directly.
 */
package com.privoza.delta.explore.mapper;

import com.privoza.delta.explore.generator.SearchDisplayTitleGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchResultTabItemMapper_Factory implements Factory<SearchResultTabItemMapper> {
  // Stored once; its get is called again for every mapper this factory builds.
  private final Provider<SearchDisplayTitleGenerator> searchDisplayTitleGeneratorProvider;

  public SearchResultTabItemMapper_Factory(
      Provider<SearchDisplayTitleGenerator> searchDisplayTitleGeneratorProvider) {
    this.searchDisplayTitleGeneratorProvider = searchDisplayTitleGeneratorProvider;
  }

  @Override
  public SearchResultTabItemMapper get() {
    // Builds a new mapper per call; whether mappers share one generator depends only on what the
    // provider returns.
    return newInstance(searchDisplayTitleGeneratorProvider.get());
  }

  public static SearchResultTabItemMapper_Factory create(
      Provider<SearchDisplayTitleGenerator> searchDisplayTitleGeneratorProvider) {
    return new SearchResultTabItemMapper_Factory(searchDisplayTitleGeneratorProvider);
  }

  public static SearchResultTabItemMapper newInstance(
      SearchDisplayTitleGenerator searchDisplayTitleGenerator) {
    return new SearchResultTabItemMapper(searchDisplayTitleGenerator);
  }
}
