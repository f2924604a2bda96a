/*
 * Supplies EpgUpcomingProgramViewModel.Factory, the nested factory type of the upcoming-program
 * view model, from the same seven dependencies that EpgUpcomingProgramViewModel_Factory uses: a
 * program item, favorites and reminders interactors, a DateFormatter, a StringProvider and two
 * metrics facades. The constructor keeps the providers, get() resolves them in parameter order,
 * and newInstance passes the values to the nested Factory's constructor. Unlike its sibling, this
 * binding is recorded under FragmentScope and yields a Factory object rather than a view model.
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

/**
 * get() has no cache of its own and returns a new Factory on each call. Keeping one Factory per
 * fragment relies on the component applying FragmentScope.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EpgUpcomingProgramViewModel_Factory_Factory implements Factory<EpgUpcomingProgramViewModel.Factory> {
  /**
   * The program item is resolved when get() runs and handed to the Factory constructor, so each
   * Factory receives the item the graph held at that time.
   */
  private final Provider<EpgChannelsProgramItem> programProvider;

  private final Provider<ProfileFavoritesInteractor> profileFavoritesInteractorProvider;

  private final Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider;

  private final Provider<UserProfileMetricsFacade> userProfileMetricsFacadeProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get().
   */
  public EpgUpcomingProgramViewModel_Factory_Factory(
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
  public EpgUpcomingProgramViewModel.Factory get() {
    // Each call asks all seven providers in order. A provider that throws stops the call before
    // the Factory is built.
    return newInstance(
        programProvider.get(),
        profileFavoritesInteractorProvider.get(),
        profileRemindersInteractorProvider.get(),
        dateFormatterProvider.get(),
        stringProvider.get(),
        notificationStatusMetricsFacadeProvider.get(),
        userProfileMetricsFacadeProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static EpgUpcomingProgramViewModel_Factory_Factory create(
      Provider<EpgChannelsProgramItem> programProvider,
      Provider<ProfileFavoritesInteractor> profileFavoritesInteractorProvider,
      Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<StringProvider> stringProvider,
      Provider<NotificationStatusMetricsFacade> notificationStatusMetricsFacadeProvider,
      Provider<UserProfileMetricsFacade> userProfileMetricsFacadeProvider) {
    return new EpgUpcomingProgramViewModel_Factory_Factory(
        programProvider,
        profileFavoritesInteractorProvider,
        profileRemindersInteractorProvider,
        dateFormatterProvider,
        stringProvider,
        notificationStatusMetricsFacadeProvider,
        userProfileMetricsFacadeProvider);
  }

  /**
   * Builds the Factory straight from resolved values with no provider lookups. Each call yields a
   * new Factory.
   */
  public static EpgUpcomingProgramViewModel.Factory newInstance(
      EpgChannelsProgramItem program,
      ProfileFavoritesInteractor profileFavoritesInteractor,
      ProfileRemindersInteractor profileRemindersInteractor,
      DateFormatter dateFormatter,
      StringProvider stringProvider,
      NotificationStatusMetricsFacade notificationStatusMetricsFacade,
      UserProfileMetricsFacade userProfileMetricsFacade) {
    return new EpgUpcomingProgramViewModel.Factory(
        program,
        profileFavoritesInteractor,
        profileRemindersInteractor,
        dateFormatter,
        stringProvider,
        notificationStatusMetricsFacade,
        userProfileMetricsFacade);
  }
}
