/*
 * Dagger factory that turns an MpfWatchErrorsPresenter into a LifecycleObserver by calling
 * bindErrorsPresenter on the held MpfWatchModule instance. The ForFragment qualifier name is
 * recorded as metadata, and each get resolves the presenter provider afresh.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
public final class MpfWatchModule_BindErrorsPresenterFactory
    implements Factory<LifecycleObserver> {
  /**
   * The module is held as an instance because its bindErrorsPresenter method is called on this
   * object.
   */
  private final MpfWatchModule module;

  private final Provider<MpfWatchErrorsPresenter> errorsPresenterProvider;

  public MpfWatchModule_BindErrorsPresenterFactory(
      MpfWatchModule module, Provider<MpfWatchErrorsPresenter> errorsPresenterProvider) {
    this.module = module;
    this.errorsPresenterProvider = errorsPresenterProvider;
  }

  @Override
  public LifecycleObserver get() {
    return bindErrorsPresenter(module, errorsPresenterProvider.get());
  }

  public static MpfWatchModule_BindErrorsPresenterFactory create(
      MpfWatchModule module, Provider<MpfWatchErrorsPresenter> errorsPresenterProvider) {
    return new MpfWatchModule_BindErrorsPresenterFactory(module, errorsPresenterProvider);
  }

  public static LifecycleObserver bindErrorsPresenter(
      MpfWatchModule instance, MpfWatchErrorsPresenter errorsPresenter) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindErrorsPresenter(errorsPresenter));
  }
}
