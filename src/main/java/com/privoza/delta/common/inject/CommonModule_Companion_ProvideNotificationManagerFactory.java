/*
 * Obtains a NotificationManagerCompat from CommonModule.Companion.provideNotificationManager,
 * feeding it the Context supplied by the stored provider. The empty scope metadata leaves the
 * binding unscoped, so each get() asks the provider for a Context and calls the module method
 * again. A null manager is turned into a NullPointerException by Preconditions.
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

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class CommonModule_Companion_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Context> contextProvider;

  public CommonModule_Companion_ProvideNotificationManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManager(contextProvider.get());
  }

  public static CommonModule_Companion_ProvideNotificationManagerFactory create(
      Provider<Context> contextProvider) {
    return new CommonModule_Companion_ProvideNotificationManagerFactory(contextProvider);
  }

  /**
   * Static so that code holding a Context can reach the module method and its null check directly.
   */
  public static NotificationManagerCompat provideNotificationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideNotificationManager(context));
  }
}
