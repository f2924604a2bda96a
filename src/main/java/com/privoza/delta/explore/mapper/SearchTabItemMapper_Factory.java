/*
 * Builds SearchTabItemMapper objects from two providers: one yielding a DropDownMapper and one
 * yielding an ExploreTabDisplayTitleGenerator. create or the constructor keeps both providers. get
 * resolves them in argument order and passes the results to newInstance, which calls the mapper
 * constructor. This ties the factory to the explore mapper chain, since a DropDownMapper itself
 * needs two title generators.
 */
package com.privoza.delta.explore.mapper;

import com.privoza.delta.explore.generator.ExploreTabDisplayTitleGenerator;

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
public final class SearchTabItemMapper_Factory implements Factory<SearchTabItemMapper> {
  // Yields the DropDownMapper each new SearchTabItemMapper receives; queried once per get.
  private final Provider<DropDownMapper> dropDownMapperProvider;

  private final Provider<ExploreTabDisplayTitleGenerator> exploreTabDisplayTitleGeneratorProvider;

  public SearchTabItemMapper_Factory(Provider<DropDownMapper> dropDownMapperProvider,
      Provider<ExploreTabDisplayTitleGenerator> exploreTabDisplayTitleGeneratorProvider) {
    this.dropDownMapperProvider = dropDownMapperProvider;
    this.exploreTabDisplayTitleGeneratorProvider = exploreTabDisplayTitleGeneratorProvider;
  }

  @Override
  public SearchTabItemMapper get() {
    // Providers are asked left to right, drop-down mapper first; if that provider is a
    // DropDownMapper_Factory, each call here also builds a new DropDownMapper and its two
    // generators.
    return newInstance(dropDownMapperProvider.get(), exploreTabDisplayTitleGeneratorProvider.get());
  }

  public static SearchTabItemMapper_Factory create(Provider<DropDownMapper> dropDownMapperProvider,
      Provider<ExploreTabDisplayTitleGenerator> exploreTabDisplayTitleGeneratorProvider) {
    return new SearchTabItemMapper_Factory(dropDownMapperProvider, exploreTabDisplayTitleGeneratorProvider);
  }

  public static SearchTabItemMapper newInstance(DropDownMapper dropDownMapper,
      ExploreTabDisplayTitleGenerator exploreTabDisplayTitleGenerator) {
    // Values reach the constructor unchanged and in declared order.
    return new SearchTabItemMapper(dropDownMapper, exploreTabDisplayTitleGenerator);
  }
}
