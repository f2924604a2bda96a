/*
 * Builds DropDownMapper objects from two title generator providers, one for drop-down titles and
 * one for tab titles. create or the constructor stores both providers. get resolves them,
 * drop-down first, and passes both to newInstance, which calls the mapper constructor. The two
 * parameters have different types, so swapping them in a call fails to compile rather than
 * silently mixing up the generators.
 */
package com.privoza.delta.explore.mapper;

import com.privoza.delta.explore.generator.ExploreDropDownDisplayTitleGenerator;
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
public final class DropDownMapper_Factory implements Factory<DropDownMapper> {
  // Supplies the drop-down title generator; asked once per get call.
  private final Provider<ExploreDropDownDisplayTitleGenerator> exploreDropDownDisplayTitleGeneratorProvider;

  // Supplies the tab title generator, the same type SearchTabItemMapper_Factory also asks for.
  private final Provider<ExploreTabDisplayTitleGenerator> exploreTabDisplayTitleGeneratorProvider;

  public DropDownMapper_Factory(
      Provider<ExploreDropDownDisplayTitleGenerator> exploreDropDownDisplayTitleGeneratorProvider,
      Provider<ExploreTabDisplayTitleGenerator> exploreTabDisplayTitleGeneratorProvider) {
    this.exploreDropDownDisplayTitleGeneratorProvider = exploreDropDownDisplayTitleGeneratorProvider;
    this.exploreTabDisplayTitleGeneratorProvider = exploreTabDisplayTitleGeneratorProvider;
  }

  @Override
  public DropDownMapper get() {
    // Each call invokes both providers; if they are backed by the generator factories' get
    // methods, one call yields two new generators and one new mapper.
    return newInstance(exploreDropDownDisplayTitleGeneratorProvider.get(), exploreTabDisplayTitleGeneratorProvider.get());
  }

  public static DropDownMapper_Factory create(
      Provider<ExploreDropDownDisplayTitleGenerator> exploreDropDownDisplayTitleGeneratorProvider,
      Provider<ExploreTabDisplayTitleGenerator> exploreTabDisplayTitleGeneratorProvider) {
    return new DropDownMapper_Factory(exploreDropDownDisplayTitleGeneratorProvider, exploreTabDisplayTitleGeneratorProvider);
  }

  public static DropDownMapper newInstance(
      ExploreDropDownDisplayTitleGenerator exploreDropDownDisplayTitleGenerator,
      ExploreTabDisplayTitleGenerator exploreTabDisplayTitleGenerator) {
    // Arguments go to the constructor in the same order they are declared here, with no checks in
    // between.
    return new DropDownMapper(exploreDropDownDisplayTitleGenerator, exploreTabDisplayTitleGenerator);
  }
}
