/*
 * Builds an OkHttpClient from a Context and a BuildConfigProvider by delegating to
 * NetworkModule.provideOkHttpClient. get() resolves both inputs from their providers on every
 * call, so each call asks the module for a client again.
 */
package app.network2;

import android.content.Context;

import com.privoza.delta.build.BuildConfigProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory {
  private final Provider contextProvider;
  private final Provider configProvider;

  public OkHttpClientFactory(
          Provider contextProvider,
          Provider configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached, so every get() yields whatever the module returns for newly resolved
    // inputs.
    return provideOkHttpClient((Context) contextProvider.get(), (BuildConfigProvider) configProvider.get());
  }

  public static OkHttpClientFactory create(
          Provider contextProvider,
          Provider configProvider) {
    return new OkHttpClientFactory(contextProvider, configProvider);
  }

  public static OkHttpClient provideOkHttpClient(Context context, BuildConfigProvider configProvider) {
    // A null result from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideOkHttpClient(context, configProvider));
  }
}
