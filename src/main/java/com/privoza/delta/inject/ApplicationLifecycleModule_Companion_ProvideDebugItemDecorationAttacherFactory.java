/*
 * Builds the Application.ActivityLifecycleCallbacks bound to DebugItemDecorationAttacher through
 * the module companion's provideDebugItemDecorationAttacher. The BuildConfigProvider is resolved
 * at once on each get. The attacher's Provider itself, not an attacher, is handed to the module
 * method. Whether and when an attacher is created is therefore left to that method, and this
 * factory never creates one.
 */
package com.privoza.delta.inject;

import android.app.Application;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.debug.DebugItemDecorationAttacher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory implements Factory<Application.ActivityLifecycleCallbacks> {
  /**
   * Kept as a Provider and forwarded unresolved, so no DebugItemDecorationAttacher is built just
   * by calling get.
   */
  private final Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory(
      Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.debugItemDecorationAttacherProvider = debugItemDecorationAttacherProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public Application.ActivityLifecycleCallbacks get() {
    // Only buildConfigProvider is resolved here, and the attacher Provider goes through untouched.
    return provideDebugItemDecorationAttacher(debugItemDecorationAttacherProvider, buildConfigProvider.get());
  }

  public static ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory create(
      Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new ApplicationLifecycleModule_Companion_ProvideDebugItemDecorationAttacherFactory(debugItemDecorationAttacherProvider, buildConfigProvider);
  }

  public static Application.ActivityLifecycleCallbacks provideDebugItemDecorationAttacher(
      Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider,
      BuildConfigProvider buildConfigProvider) {
    // Throws a NullPointerException if the module method returns null, so the callbacks object
    // returned is never null.
    return Preconditions.checkNotNullFromProvides(ApplicationLifecycleModule.Companion.provideDebugItemDecorationAttacher(debugItemDecorationAttacherProvider, buildConfigProvider));
  }
}
