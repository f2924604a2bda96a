/*
 * A Dagger Factory that binds the AcdcRepository type to what AcdcRepoModule.provideAcdcRepository
 * returns for a given AcdcRemoteRepository. Callers can therefore depend on AcdcRepository while
 * the concrete remote repository is supplied through its own provider. Each get resolves that
 * provider and rejects a null result.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.authentication.AcdcRemoteRepository;
import com.privoza.delta.acdcauth.authentication.AcdcRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both metadata annotations are empty. The binding is unscoped and unqualified, so any plain
 * AcdcRepository injection point resolves through this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AcdcRepoModule_ProvideAcdcRepositoryFactory implements Factory<AcdcRepository> {
  private final AcdcRepoModule module;

  private final Provider<AcdcRemoteRepository> acdcRemoteRepositoryProvider;

  public AcdcRepoModule_ProvideAcdcRepositoryFactory(AcdcRepoModule module,
      Provider<AcdcRemoteRepository> acdcRemoteRepositoryProvider) {
    this.module = module;
    this.acdcRemoteRepositoryProvider = acdcRemoteRepositoryProvider;
  }

  @Override
  public AcdcRepository get() {
    return provideAcdcRepository(module, acdcRemoteRepositoryProvider.get());
  }

  public static AcdcRepoModule_ProvideAcdcRepositoryFactory create(AcdcRepoModule module,
      Provider<AcdcRemoteRepository> acdcRemoteRepositoryProvider) {
    return new AcdcRepoModule_ProvideAcdcRepositoryFactory(module, acdcRemoteRepositoryProvider);
  }

  // Whatever the module returns for the remote repository is passed on unchanged. Null is turned
  // into a NullPointerException.
  public static AcdcRepository provideAcdcRepository(AcdcRepoModule module,
      AcdcRemoteRepository acdcRemoteRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideAcdcRepository(acdcRemoteRepository));
  }
}
