/*
 * Supplies a ForFragment-qualified LifecycleObserver built from two inputs, a ViewTreeNode and an
 * AccessibilityHelper, by passing both to the module companion's provideTalkBackStateViewDelegate.
 * Each get call resolves both providers, node first and helper second, and calls the companion
 * method again, since nothing is stored here. Callers that already hold both objects can skip the
 * providers and call the static method directly.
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
public final class HomeCategoryFragmentModule_Companion_ProvideTalkBackStateViewDelegateFactory implements Factory<LifecycleObserver> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  public HomeCategoryFragmentModule_Companion_ProvideTalkBackStateViewDelegateFactory(
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Arguments are evaluated left to right, so the node provider is asked before the helper
    // provider.
    return provideTalkBackStateViewDelegate(viewTreeNodeProvider.get(), accessibilityHelperProvider.get());
  }

  public static HomeCategoryFragmentModule_Companion_ProvideTalkBackStateViewDelegateFactory create(
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider) {
    return new HomeCategoryFragmentModule_Companion_ProvideTalkBackStateViewDelegateFactory(viewTreeNodeProvider, accessibilityHelperProvider);
  }

  public static LifecycleObserver provideTalkBackStateViewDelegate(ViewTreeNode viewTreeNode,
      AccessibilityHelper accessibilityHelper) {
    // Null from the companion method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(HomeCategoryFragmentModule.Companion.provideTalkBackStateViewDelegate(viewTreeNode, accessibilityHelper));
  }
}
