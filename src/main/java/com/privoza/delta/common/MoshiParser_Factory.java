/*
 * Supplies MoshiParser instances by taking a Moshi from its provider on each get() and passing it
 * to the MoshiParser constructor. newInstance builds one from a Moshi the caller already has,
 * without any provider.
 */
package com.privoza.delta.common;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoshiParser_Factory implements Factory<MoshiParser> {
  private final Provider<Moshi> moshiProvider;

  public MoshiParser_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiParser get() {
    return newInstance(moshiProvider.get());
  }

  public static MoshiParser_Factory create(Provider<Moshi> moshiProvider) {
    return new MoshiParser_Factory(moshiProvider);
  }

  public static MoshiParser newInstance(Moshi moshi) {
    return new MoshiParser(moshi);
  }
}
