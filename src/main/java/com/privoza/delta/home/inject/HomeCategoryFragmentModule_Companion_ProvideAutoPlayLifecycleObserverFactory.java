/*
 * Supplies a ForFragment-qualified LifecycleObserver by reading a ViewTreeNode from its provider
 * and passing it to the module companion's provideAutoPlayLifecycleObserver. The generated graph
 * can either keep an instance made by create and call get, or call the static provide method
 * directly with a node it already holds.
 */
package com.privoza.delta.home.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.common.inject.ViewTreeNode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCategoryFragmentModule_Companion_ProvideAutoPlayLifecycleObserverFactory implements Factory<LifecycleObserver> {
  // Read once per get call and nothing is cached here, so each get goes back to this provider.
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  public HomeCategoryFragmentModule_Companion_ProvideAutoPlayLifecycleObserverFactory(
      Provider<ViewTreeNode> viewTreeNodeProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAutoPlayLifecycleObserver(viewTreeNodeProvider.get());
  }

  public static HomeCategoryFragmentModule_Companion_ProvideAutoPlayLifecycleObserverFactory create(
      Provider<ViewTreeNode> viewTreeNodeProvider) {
    return new HomeCategoryFragmentModule_Companion_ProvideAutoPlayLifecycleObserverFactory(viewTreeNodeProvider);
  }

  public static LifecycleObserver provideAutoPlayLifecycleObserver(ViewTreeNode viewTreeNode) {
    // A null result from the companion method is rejected with a NullPointerException rather than
    // handed to the graph.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.Companion.provideAutoPlayLifecycleObserver(viewTreeNode));
  }
}
