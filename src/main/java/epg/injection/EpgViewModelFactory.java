package epg.injection;

import androidx.lifecycle.LifecycleObserver;
import app.epg5.PlayerLoadingIndicatorPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory producing a LifecycleObserver from a PlayerLoadingIndicatorPresenter; each get() pulls a fresh
 * presenter from the provider and builds a new value, with no caching here.
 */
public final class EpgViewModelFactory implements Factory<LifecycleObserver> {
  private final javax.inject.Provider<PlayerLoadingIndicatorPresenter> provider;

  public EpgViewModelFactory(javax.inject.Provider<PlayerLoadingIndicatorPresenter> provider) {
    this.provider = provider;
  }

  public static EpgViewModelFactory create(
      javax.inject.Provider<PlayerLoadingIndicatorPresenter> provider) {
    return new EpgViewModelFactory(provider);
  }

  public static LifecycleObserver provideViewModel(PlayerLoadingIndicatorPresenter playerLoadingIndicatorPresenter) {
    // A null result from viewModelPolicyOf fails fast here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(EpgViewModelKt.viewModelPolicyOf(playerLoadingIndicatorPresenter));
  }

  @Override
  public LifecycleObserver get() {
    return provideViewModel(provider.get());
  }
}
