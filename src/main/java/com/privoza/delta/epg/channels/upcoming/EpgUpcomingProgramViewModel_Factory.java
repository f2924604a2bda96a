/*
 * Builds EpgUpcomingProgramViewModel objects for one EpgChannelsProgramItem, together with
 * favorites and reminders interactors, a DateFormatter, a StringProvider and two metrics facades.
 * The program item comes from the graph through programProvider, like every other dependency.
 * get() resolves all seven providers and newInstance calls the view model's constructor with them,
 * so each call yields a separate view model. The sibling
 * EpgUpcomingProgramViewModel_Factory_Factory takes the same seven providers but builds the nested
 * Factory type instead.
 */
package com.privoza.delta.epg.channels.upcoming;

import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.epg.channels.EpgChannelsProgramItem;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgUpcomingProgramViewModel_Factory implements Factory<EpgUpcomingProgramViewModel> {
  /**
   * The view model is built with the item this provider returns at the time get() runs, so the
   * program shown is fixed by that binding.
   */
  private final Provider<EpgChannelsProgramItem> programProvider;

  private final Provider<ProfileFavoritesInteractor> profileFavoritesInteractorProvider;

  private final Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider;

  private final Provider<UserProfileMetricsFacade> userProfileMetricsFacadeProvider;

  /**
   * Only stores the seven providers. Nothing is resolved until get(), so constructing this factory
   * creates none of the dependencies.
   */
  public EpgUpcomingProgramViewModel_Factory(
      Provider<EpgChannelsProgramItem> programProvider,
      Provider<ProfileFavoritesInteractor> profileFavoritesInteractorProvider,
      Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<StringProvider> stringProvider,
      Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider,
      Provider<UserProfileMetricsFacade> userProfileMetricsFacadeProvider) {
    this.programProvider = programProvider;
    this.profileFavoritesInteractorProvider = profileFavoritesInteractorProvider;
    this.profileRemindersInteractorProvider = profileRemindersInteractorProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.stringProvider = stringProvider;
    this.notificationStatusMetricsFacadeProvider = notificationStatusMetricsFacadeProvider;
    this.userProfileMetricsFacadeProvider = userProfileMetricsFacadeProvider;
  }

  @Override
  public EpgUpcomingProgramViewModel get() {
    // Providers are called in constructor order. An exception from any one of them ends the call
    // and no view model is created.
    return newInstance(
        programProvider.get(),
        profileFavoritesInteractorProvider.get(),
        profileRemindersInteractorProvider.get(),
        dateFormatterProvider.get(),
        stringProvider.get(),
        notificationStatusMetricsFacadeProvider.get(),
        userProfileMetricsFacadeProvider.get());
  }

  public static EpgUpcomingProgramViewModel_Factory create(
      Provider<EpgChannelsProgramItem> programProvider,
      Provider<ProfileFavoritesInteractor> profileFavoritesInteractorProvider,
      Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<StringProvider> stringProvider,
      Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider,
      Provider<UserProfileMetricsFacade> userProfileMetricsFacadeProvider) {
    return new EpgUpcomingProgramViewModel_Factory(
        programProvider,
        profileFavoritesInteractorProvider,
        profileRemindersInteractorProvider,
        dateFormatterProvider,
        stringProvider,
        notificationStatusMetricsFacadeProvider,
        userProfileMetricsFacadeProvider);
  }

  /**
   * Static path for callers that hold resolved values. Each call constructs a new view model with
   * no provider lookups.
   */
  public static EpgUpcomingProgramViewModel newInstance(
      EpgChannelsProgramItem program,
      ProfileFavoritesInteractor profileFavoritesInteractor,
      ProfileRemindersInteractor profileRemindersInteractor,
      DateFormatter dateFormatter,
      StringProvider stringProvider,
      NotificationStatusMetricsFacade notificationStatusMetricsFacade,
      UserProfileMetricsFacade userProfileMetricsFacade) {
    return new EpgUpcomingProgramViewModel(
        program,
        profileFavoritesInteractor,
        profileRemindersInteractor,
        dateFormatter,
        stringProvider,
        notificationStatusMetricsFacade,
        userProfileMetricsFacade);
  }
}
