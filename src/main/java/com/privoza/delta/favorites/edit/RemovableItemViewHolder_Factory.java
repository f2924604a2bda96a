/*
 * Produces RemovableItemViewHolder objects for Dagger by pairing an item View with a
 * RemoveFavoritesDelegate. get() fetches both from their providers and forwards them to
 * newInstance, which calls the constructor. Nothing is cached, so each call returns a new holder
 * bound to whatever View the provider returns at that moment.
 */
package com.privoza.delta.favorites.edit;

import android.view.View;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemovableItemViewHolder_Factory implements Factory<RemovableItemViewHolder> {
  /**
   * The View comes from the binding graph rather than from a call argument, so the component that
   * creates this factory must bind an Android View.
   */
  private final Provider<View> itemViewProvider;

  private final Provider<RemoveFavoritesDelegate> onRemoveProvider;

  public RemovableItemViewHolder_Factory(
      Provider<View> itemViewProvider,
      Provider<RemoveFavoritesDelegate> onRemoveProvider) {
    this.itemViewProvider = itemViewProvider;
    this.onRemoveProvider = onRemoveProvider;
  }

  @Override
  public RemovableItemViewHolder get() {
    return newInstance(itemViewProvider.get(), onRemoveProvider.get());
  }

  public static RemovableItemViewHolder_Factory create(
      Provider<View> itemViewProvider, Provider<RemoveFavoritesDelegate> onRemoveProvider) {
    return new RemovableItemViewHolder_Factory(itemViewProvider, onRemoveProvider);
  }

  public static RemovableItemViewHolder newInstance(View itemView, RemoveFavoritesDelegate onRemove) {
    return new RemovableItemViewHolder(itemView, onRemove);
  }
}
