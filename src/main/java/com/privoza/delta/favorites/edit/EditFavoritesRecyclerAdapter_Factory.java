/*
 * Builds EditFavoritesRecyclerAdapter objects for Dagger. get() pulls one
 * RemovableItemComponent.Builder from the stored provider and passes it through newInstance to the
 * adapter's constructor, so each call yields a new adapter.
 */
package com.privoza.delta.favorites.edit;

import com.privoza.delta.favorites.edit.dagger.RemovableItemComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier metadata are empty, so the binding is unscoped. Nothing here caches the
 * adapter, and every request builds another one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditFavoritesRecyclerAdapter_Factory implements Factory<EditFavoritesRecyclerAdapter> {
  private final Provider<RemovableItemComponent.Builder> componentBuilderProvider;

  public EditFavoritesRecyclerAdapter_Factory(
      Provider<RemovableItemComponent.Builder> componentBuilderProvider) {
    this.componentBuilderProvider = componentBuilderProvider;
  }

  @Override
  public EditFavoritesRecyclerAdapter get() {
    return newInstance(componentBuilderProvider.get());
  }

  public static EditFavoritesRecyclerAdapter_Factory create(
      Provider<RemovableItemComponent.Builder> componentBuilderProvider) {
    return new EditFavoritesRecyclerAdapter_Factory(componentBuilderProvider);
  }

  public static EditFavoritesRecyclerAdapter newInstance(
      RemovableItemComponent.Builder componentBuilder) {
    return new EditFavoritesRecyclerAdapter(componentBuilder);
  }
}
