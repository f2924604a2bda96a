/*
 * Builds an OptOutInteractor from a ConsentStatus value. get() fetches the value from its single
 * provider on every call and passes it to the static createRepository, which constructs a new
 * interactor each time.
 */
package app.privacy2;

import javax.inject.Provider;

import injection.Factory;

public final class ConsentRepositoryFactory implements Factory {
  private final Provider repositoryProvider;

  public ConsentRepositoryFactory(Provider provider) {
    repositoryProvider = provider;
  }

  @Override
  public OptOutInteractor get() {
    return createRepository((ConsentStatus) repositoryProvider.get());
  }

  public static ConsentRepositoryFactory create(Provider provider) {
    return new ConsentRepositoryFactory(provider);
  }

  public static OptOutInteractor createRepository(ConsentStatus status) {
    return new OptOutInteractor(status);
  }
}
