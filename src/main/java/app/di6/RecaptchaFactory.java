/*
 * Creates the FoxRecaptcha by passing a Context and CoroutineDispatchers to the static
 * RecaptchaModule.recaptcha. The field named scopeProvider supplies CoroutineDispatchers, the type
 * CoroutineDispatchersFactory produces. Both inputs are requested only inside get(), and the
 * result goes through a null check.
 */
package app.di6;

import android.content.Context;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.recaptcha.FoxRecaptcha;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecaptchaFactory implements Factory<FoxRecaptcha> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatchers> scopeProvider;

  public RecaptchaFactory(Provider<Context> contextProvider, Provider<CoroutineDispatchers> scopeProvider) {
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
  }

  public static RecaptchaFactory create(Provider<Context> contextProvider, Provider<CoroutineDispatchers> scopeProvider) {
    return new RecaptchaFactory(contextProvider, scopeProvider);
  }

  /**
   * Argument order is context, then dispatchers; the two types differ, so a swap would not
   * compile.
   */
  public static FoxRecaptcha provideRecaptcha(Context context, CoroutineDispatchers scope) {
    return (FoxRecaptcha) Preconditions.checkNotNull(RecaptchaModule.recaptcha(context, scope));
  }

  @Override
  public FoxRecaptcha get() {
    return provideRecaptcha((Context) this.contextProvider.get(), (CoroutineDispatchers) this.scopeProvider.get());
  }
}
