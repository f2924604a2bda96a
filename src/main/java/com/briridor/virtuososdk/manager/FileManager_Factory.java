/*
 * Supplies FileManager instances by reading the application context, authority string and event
 * instance from their providers and passing them to the constructor. create only stores the three
 * providers, and newInstance is the one place the constructor is called.
 */
package com.briridor.virtuososdk.manager;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEventInstance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileManager_Factory implements Factory<FileManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> authorityProvider;

  private final Provider<IEventInstance> eventInstanceProvider;

  public FileManager_Factory(Provider<Context> contextProvider,
      Provider<String> authorityProvider, Provider<IEventInstance> eventInstanceProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
    this.eventInstanceProvider = eventInstanceProvider;
  }

  @Override
  public FileManager get() {
    // The providers are read at call time rather than in the constructor, and each get() builds a
    // new FileManager from their current values.
    return newInstance(contextProvider.get(), authorityProvider.get(), eventInstanceProvider.get());
  }

  public static FileManager_Factory create(Provider<Context> contextProvider,
      Provider<String> authorityProvider, Provider<IEventInstance> eventInstanceProvider) {
    return new FileManager_Factory(contextProvider, authorityProvider, eventInstanceProvider);
  }

  public static FileManager newInstance(Context context, String authority,
      IEventInstance eventInstance) {
    return new FileManager(context, authority, eventInstance);
  }
}
