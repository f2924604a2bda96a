/*
 * Supplies a NotificationManagerCompat from the Context qualified as ApplicationContext, by
 * forwarding it to CommonModule.provideNotificationManager and rejecting null.
 */
package com.privoza.delta.common.inject;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding unscoped, so each injection point may trigger a new
 * module call.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Context> contextProvider;

  public CommonModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // The context is pulled from its provider on every call instead of being stored in the
    // factory.
    return provideNotificationManager(contextProvider.get());
  }

  public static CommonModule_ProvideNotificationManagerFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideNotificationManagerFactory(contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideNotificationManager(context));
  }
}
