/*
 * Assembles a RecyclerViewBinder for Dagger from four dependencies: a Node, the
 * EditFavoritesViewModel, an EditFavoritesRecyclerAdapter and a divider decoration typed to the
 * same Node. get() resolves each provider on every call, in constructor order, and passes the
 * results to newInstance. The decoration's Node parameter matches the binder's, so both are filled
 * from the same Node type.
 */
package com.privoza.delta.favorites.edit;

import com.privoza.delta.common.inject.ViewTreeNode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecyclerViewBinder_Factory<Node extends ViewTreeNode> implements Factory<RecyclerViewBinder<Node>> {
  private final Provider<Node> nodeProvider;

  private final Provider<EditFavoritesViewModel> viewModelProvider;

  private final Provider<EditFavoritesRecyclerAdapter> adapterProvider;

  /**
   * Typed with the same Node as nodeProvider. A decoration for a different node type would not
   * compile here.
   */
  private final Provider<FavoriteItemDividerDecoration<Node>> itemDecorationProvider;

  public RecyclerViewBinder_Factory(
      Provider<Node> nodeProvider,
      Provider<EditFavoritesViewModel> viewModelProvider,
      Provider<EditFavoritesRecyclerAdapter> adapterProvider,
      Provider<FavoriteItemDividerDecoration<Node>> itemDecorationProvider) {
    this.nodeProvider = nodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.itemDecorationProvider = itemDecorationProvider;
  }

  /**
   * All four providers are queried on every call. With unscoped adapter and decoration bindings,
   * each binder therefore gets its own adapter and decoration.
   */
  @Override
  public RecyclerViewBinder<Node> get() {
    return newInstance(
        nodeProvider.get(), viewModelProvider.get(), adapterProvider.get(), itemDecorationProvider.get());
  }

  public static <Node extends ViewTreeNode> RecyclerViewBinder_Factory<Node> create(
      Provider<Node> nodeProvider,
      Provider<EditFavoritesViewModel> viewModelProvider,
      Provider<EditFavoritesRecyclerAdapter> adapterProvider,
      Provider<FavoriteItemDividerDecoration<Node>> itemDecorationProvider) {
    return new RecyclerViewBinder_Factory<Node>(
        nodeProvider, viewModelProvider, adapterProvider, itemDecorationProvider);
  }

  /**
   * Builds the binder directly when all four values are already in hand, without going through
   * providers.
   */
  public static <Node extends ViewTreeNode> RecyclerViewBinder<Node> newInstance(
      Node node,
      EditFavoritesViewModel viewModel,
      EditFavoritesRecyclerAdapter adapter,
      FavoriteItemDividerDecoration<Node> itemDecoration) {
    return new RecyclerViewBinder<Node>(node, viewModel, adapter, itemDecoration);
  }
}
