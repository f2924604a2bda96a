package app.bootstrap;

import androidx.lifecycle.t_2;

import content.ContentTickPolicy;
import javax.inject.Provider;
import provision.ProviderFactory;
import provision.ProvisionChecks;

/**
 * Builds a view model factory from a ContentTickPolicy.
 */
public final class ViewModelProvider implements ProviderFactory {

  private final Provider provider;

  public ViewModelProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public t_2 get() {
    return provideViewModel((ContentTickPolicy) provider.get());
  }

  public static ViewModelProvider create(Provider provider) {
    return new ViewModelProvider(provider);
  }

  public static t_2 provideViewModel(ContentTickPolicy policy) {
    // Goes through the factory field rather than a static method, unlike the sibling providers.
    return ProvisionChecks.requireProvided(ViewModelFactories.factory.forContentTick(policy));
  }
}
