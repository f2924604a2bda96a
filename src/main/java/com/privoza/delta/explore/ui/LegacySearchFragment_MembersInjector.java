/*
 * Fills three dependency fields of an already constructed LegacySearchFragment for Dagger. The
 * constructor and create only keep the three Providers. injectMembers asks each provider for a
 * value at injection time, in the order view-model factory, video session interactor, string
 * provider. It writes each value into the fragment through the matching static inject method.
 * Those static methods can also set a single field by hand without building an injector.
 */
package com.privoza.delta.explore.ui;

import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.inject.viewmodel.FoxFactoryViewModel;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.privoza.delta.inject.viewmodel.FoxFactoryViewModel")
public final class LegacySearchFragment_MembersInjector implements MembersInjector<LegacySearchFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractProvider;

  private final Provider<StringProvider> stringProvider;

  public LegacySearchFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VideoSessionInteractor> videoSessionInteractProvider,
      Provider<StringProvider> stringProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.videoSessionInteractProvider = videoSessionInteractProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<LegacySearchFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VideoSessionInteractor> videoSessionInteractProvider,
      Provider<StringProvider> stringProvider) {
    return new LegacySearchFragment_MembersInjector(viewModelFactoryProvider, videoSessionInteractProvider, stringProvider);
  }

  @Override
  public void injectMembers(LegacySearchFragment instance) {
    // A value is fetched on every injectMembers call and nothing is cached here, so any sharing
    // between fragments comes only from how each provider behaves.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectVideoSessionInteract(instance, videoSessionInteractProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * The FoxFactoryViewModel qualifier selects which ViewModelProvider.Factory binding fills this
   * field. The direct assignment below compiles only while the fragment's field stays non-private
   * and in this package.
   */
  @InjectedFieldSignature("com.privoza.delta.explore.ui.LegacySearchFragment.viewModelFactory")
  @FoxFactoryViewModel
  public static void injectViewModelFactory(LegacySearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.privoza.delta.explore.ui.LegacySearchFragment.videoSessionInteract")
  public static void injectVideoSessionInteract(LegacySearchFragment instance,
      VideoSessionInteractor videoSessionInteract) {
    instance.videoSessionInteract = videoSessionInteract;
  }

  @InjectedFieldSignature("com.privoza.delta.explore.ui.LegacySearchFragment.stringProvider")
  public static void injectStringProvider(LegacySearchFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
