/*
 * Fills the dateProvider and stringProvider fields of a BirthdateEntryFragment that was already
 * constructed, taking one value from each stored provider per injection. injectMembers sets the
 * two fields in a fixed order. The static inject methods let a caller set either field alone with
 * a value it already has. Because the fields are written directly, they must be visible from this
 * package.
 */
package com.privoza.delta.d2c.onboarding.profile;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BirthdateEntryFragment_MembersInjector implements MembersInjector<BirthdateEntryFragment> {
  /**
   * Providers are stored instead of values, so each injectMembers call asks for values at that
   * moment. A fragment injected later gets whatever the providers return then.
   */
  private final Provider<DateProvider> dateProvider;

  private final Provider<StringProvider> stringProvider;

  public BirthdateEntryFragment_MembersInjector(Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider) {
    this.dateProvider = dateProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<BirthdateEntryFragment> create(
      Provider<DateProvider> dateProvider, Provider<StringProvider> stringProvider) {
    return new BirthdateEntryFragment_MembersInjector(dateProvider, stringProvider);
  }

  @Override
  public void injectMembers(BirthdateEntryFragment instance) {
    // The date field is set first. If dateProvider.get throws, stringProvider is never queried and
    // the stringProvider field stays unset.
    injectDateProvider(instance, dateProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment.dateProvider")
  public static void injectDateProvider(BirthdateEntryFragment instance,
      DateProvider dateProvider) {
    // A plain field write with no null check, so a null argument leaves the field null.
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment.stringProvider")
  public static void injectStringProvider(BirthdateEntryFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
