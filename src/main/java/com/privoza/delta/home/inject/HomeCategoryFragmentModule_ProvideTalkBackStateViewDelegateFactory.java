/*
 * Supplies a ForFragment-qualified LifecycleObserver from a ViewTreeNode and an
 * AccessibilityHelper, both resolved from providers and passed to the static
 * HomeCategoryFragmentModule.provideTalkBackStateViewDelegate on the module class itself. Each get
 * call resolves both inputs again and calls the module again, since the factory keeps only its two
 * providers. The static method lets the graph build the observer directly when it already holds
 * both objects.
 */
package com.privoza.delta.home.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.common.accessibility.AccessibilityHelper;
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
public final class HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory implements Factory<LifecycleObserver> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  public HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory(
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Java evaluates arguments left to right, so the node is resolved before the helper.
    return provideTalkBackStateViewDelegate(viewTreeNodeProvider.get(), accessibilityHelperProvider.get());
  }

  public static HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory create(
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider) {
    return new HomeCategoryFragmentModule_ProvideTalkBackStateViewDelegateFactory(viewTreeNodeProvider, accessibilityHelperProvider);
  }

  public static LifecycleObserver provideTalkBackStateViewDelegate(ViewTreeNode viewTreeNode,
      AccessibilityHelper accessibilityHelper) {
    // Null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.provideTalkBackStateViewDelegate(viewTreeNode, accessibilityHelper));
  }
}
