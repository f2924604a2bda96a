/*
 * Supplies FavoriteItemDividerDecoration for Dagger, generic over the ViewTreeNode subtype Node so
 * the decoration is typed to whichever node the component binds. get() reads one Node from the
 * provider and hands it to newInstance, which calls the constructor. No instance is kept.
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
public final class FavoriteItemDividerDecoration_Factory<Node extends ViewTreeNode> implements Factory<FavoriteItemDividerDecoration<Node>> {
  private final Provider<Node> nodeProvider;

  public FavoriteItemDividerDecoration_Factory(Provider<Node> nodeProvider) {
    this.nodeProvider = nodeProvider;
  }

  @Override
  public FavoriteItemDividerDecoration<Node> get() {
    return newInstance(nodeProvider.get());
  }

  /**
   * create takes Node as a type parameter, so a component can build a factory for its specific
   * Node binding.
   */
  public static <Node extends ViewTreeNode> FavoriteItemDividerDecoration_Factory<Node> create(
      Provider<Node> nodeProvider) {
    return new FavoriteItemDividerDecoration_Factory<Node>(nodeProvider);
  }

  public static <Node extends ViewTreeNode> FavoriteItemDividerDecoration<Node> newInstance(
      Node node) {
    return new FavoriteItemDividerDecoration<Node>(node);
  }
}
