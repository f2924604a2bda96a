/*
 * Lets Dagger create MpfPiPPresenter objects from the current activity and the watch view model.
 * get() reads both Providers again on each call and passes them to newInstance, so every call
 * returns a new presenter.
 */
package com.privoza.delta.watch.ui.app.mpf.pip;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel;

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
public final class MpfPiPPresenter_Factory implements Factory<MpfPiPPresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  public MpfPiPPresenter_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public MpfPiPPresenter get() {
    return newInstance(activityProvider.get(), viewModelProvider.get());
  }

  public static MpfPiPPresenter_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider) {
    return new MpfPiPPresenter_Factory(activityProvider, viewModelProvider);
  }

  // The view model arrives under the parameter name closer and is passed on unchanged as the
  // presenter's second constructor argument.
  public static MpfPiPPresenter newInstance(AppCompatActivity activity, MpfWatchViewModel closer) {
    return new MpfPiPPresenter(activity, closer);
  }
}
