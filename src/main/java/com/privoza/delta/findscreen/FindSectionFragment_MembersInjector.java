/*
 * Fills the nine injectable fields of a FindSectionFragment from javax.inject Provider objects
 * held by this MembersInjector. The constructor, or the static create factory, stores one provider
 * per field; injectMembers then calls get() on each provider in a fixed order and passes the
 * result to a matching static setter that writes straight into the fragment's field. Each static
 * setter can also be called on its own to set one field without touching the others. The network
 * manager arrives as an RxJava Single rather than a resolved NetworkManager, so the fragment must
 * subscribe to it to reach the manager.
 */
package com.privoza.delta.findscreen;

import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FindSectionFragment_MembersInjector
    implements MembersInjector<FindSectionFragment> {
  /**
   * Each provider is final and set once; get() is called on it every time injectMembers runs, so
   * whether fragments share one object or each get a fresh one depends on how the provider was
   * bound.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Yields a Single wrapping the NetworkManager, not the manager itself.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider;

  private final Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider;

  /**
   * Stores the providers as given with no null checks; a null provider only fails, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  public FindSectionFragment_MembersInjector(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider) {
    this.schedulerProvider = schedulerProvider;
    this.dateProvider = dateProvider;
    this.stringProvider = stringProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.searchScreenInstrumentationProvider = searchScreenInstrumentationProvider;
    this.imageLoadInstrumentationProvider = imageLoadInstrumentationProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector interface
   * so callers need not name this class.
   */
  public static MembersInjector<FindSectionFragment> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider) {
    return new FindSectionFragment_MembersInjector(schedulerProvider, dateProvider, stringProvider, networkManagerProvider, videoSessionInteractorProvider, dataManagerProvider, errorMetricsEventProvider, searchScreenInstrumentationProvider, imageLoadInstrumentationProvider);
  }

  /**
   * Each get() runs just before its field is written, so if a provider throws, the fields before
   * it stay set and the rest stay untouched; a null instance fails at the first write, after the
   * scheduler provider has already been asked.
   */
  @Override
  public void injectMembers(FindSectionFragment instance) {
    injectScheduler(instance, schedulerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectSearchScreenInstrumentation(instance, searchScreenInstrumentationProvider.get());
    injectImageLoadInstrumentation(instance, imageLoadInstrumentationProvider.get());
  }

  /**
   * The setters assign the fragment's fields directly from this package, so those fields cannot be
   * private; the annotation records the fully qualified field each setter writes, here the field
   * named scheduler that holds a SchedulerProvider.
   */
  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.scheduler")
  public static void injectScheduler(FindSectionFragment instance,
      SchedulerProvider scheduler) {
    instance.scheduler = scheduler;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.dateProvider")
  public static void injectDateProvider(FindSectionFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.stringProvider")
  public static void injectStringProvider(FindSectionFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * Stores the Single as it is, without subscribing, so no NetworkManager is obtained at injection
   * time.
   */
  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.networkManager")
  public static void injectNetworkManager(FindSectionFragment instance,
      Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(FindSectionFragment instance,
      VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.dataManager")
  public static void injectDataManager(FindSectionFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(FindSectionFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.searchScreenInstrumentation")
  public static void injectSearchScreenInstrumentation(FindSectionFragment instance,
      SearchScreenInstrumentation searchScreenInstrumentation) {
    instance.searchScreenInstrumentation = searchScreenInstrumentation;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindSectionFragment.imageLoadInstrumentation")
  public static void injectImageLoadInstrumentation(FindSectionFragment instance,
      ImageLoadInstrumentation imageLoadInstrumentation) {
    instance.imageLoadInstrumentation = imageLoadInstrumentation;
  }
}
