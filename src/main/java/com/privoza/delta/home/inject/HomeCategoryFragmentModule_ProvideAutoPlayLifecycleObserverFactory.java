/*
 * Supplies a ForFragment-qualified LifecycleObserver by taking a ViewTreeNode from its provider
 * and handing it to the static HomeCategoryFragmentModule.provideAutoPlayLifecycleObserver, called
 * on the module class itself rather than through Companion. Every get call repeats this, because
 * the factory keeps only the provider.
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
public final class HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  public HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory(
      Provider<ViewTreeNode> viewTreeNodeProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The node is fetched per call and passed straight through.
    return provideAutoPlayLifecycleObserver(viewTreeNodeProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory create(
      Provider<ViewTreeNode> viewTreeNodeProvider) {
    return new HomeCategoryFragmentModule_ProvideAutoPlayLifecycleObserverFactory(viewTreeNodeProvider);
  }

  public static LifecycleObserver provideAutoPlayLifecycleObserver(ViewTreeNode viewTreeNode) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // the graph never injects a null observer.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.provideAutoPlayLifecycleObserver(viewTreeNode));
  }
}
