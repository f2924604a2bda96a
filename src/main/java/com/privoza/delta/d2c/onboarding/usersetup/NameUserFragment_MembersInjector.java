/*
 * Sets the three dependency fields of a NameUserFragment: the screen repository, a StringProvider
 * and the name-screen event handler. The constructor keeps one provider per field. injectMembers
 * pulls a value from each in turn and passes it to the matching static inject method, which does a
 * plain field assignment.
 */
package com.privoza.delta.d2c.onboarding.usersetup;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.d2c.eventhandler.NameScreenEventHandler;
import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NameUserFragment_MembersInjector implements MembersInjector<NameUserFragment> {
  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NameScreenEventHandler> nameEventHandlerProvider;

  /**
   * The three providers are stored as given, with no null check, so a null one fails only later,
   * when injectMembers calls get() on it.
   */
  public NameUserFragment_MembersInjector(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<NameScreenEventHandler> nameEventHandlerProvider) {
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.stringProvider = stringProvider;
    this.nameEventHandlerProvider = nameEventHandlerProvider;
  }

  public static MembersInjector<NameUserFragment> create(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<NameScreenEventHandler> nameEventHandlerProvider) {
    return new NameUserFragment_MembersInjector(d2CScreenRepositoryProvider, stringProvider, nameEventHandlerProvider);
  }

  /**
   * Each call fetches fresh values from the providers, so injecting the same fragment twice
   * overwrites all three fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(NameUserFragment instance) {
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectNameEventHandler(instance, nameEventHandlerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(NameUserFragment instance,
      D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  /**
   * Static, so a caller can set stringProvider alone; the fragment field must remain non-private
   * for this assignment to compile.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment.stringProvider")
  public static void injectStringProvider(NameUserFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment.nameEventHandler")
  public static void injectNameEventHandler(NameUserFragment instance,
      NameScreenEventHandler nameEventHandler) {
    instance.nameEventHandler = nameEventHandler;
  }
}
