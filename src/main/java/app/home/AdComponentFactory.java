/*
 * Turns injected dependencies into HomeCategoryAdapterFactory instances in two steps. create or
 * the constructor stores the providers once, and build runs later for each screen, resolving every
 * provider at that moment. ComponentBuilder wraps an instance and forwards its six-argument create
 * to build. newFactory is the shared last step that calls the HomeCategoryAdapterFactory
 * constructor, and callers can also use it directly with ready objects, bypassing the providers.
 * Whether two builds share a dependency instance depends on how each provider's get behaves, not
 * on this class.
 */
package app.home;

import com.privoza.delta.ui.cms.HomeRedesignABTestManager;

import com.privoza.delta.common.accessibility.AccessibilityHelper;

import app.analytics3.ScreenLoadTracker;

import app.click.CompositeAnalyticsReporter;

import app.collection.HomeScreenViewModel;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment;
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener;

import config.mapping.ConfigRepository;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import com.privoza.delta.authentication.torlerio.TorleRioFacade;

import app.profile.ShowRemindersStore;

import analytics.tracking.OncePerSessionTracker;

/**
 * Holds eleven javax.inject.Provider holders for shared dependencies. On each build call it combines their get()
 * results with six per-screen arguments to create a HomeCategoryAdapterFactory.
 */
public final class AdComponentFactory {

    /**
     * Field names differ from the types read in build: pending yields a TorleRioFacade. Holders
     * and types are paired only by position.
     */
    private final javax.inject.Provider pending;
    /**
     * The remaining holders follow the same positional pairing, and each is read only in build.
     */
    private final javax.inject.Provider analyticsReporter;
    private final javax.inject.Provider featureFlagReader;
    private final javax.inject.Provider remindersStore;
    private final javax.inject.Provider stringProvider;
    private final javax.inject.Provider abTestManager;
    private final javax.inject.Provider screenLoadTracker;
    private final javax.inject.Provider schedulerProvider;
    private final javax.inject.Provider accessibilityHelper;
    private final javax.inject.Provider environmentSettings;
    private final javax.inject.Provider dcgConfigRepository;

    /**
     * Stores the eleven providers without calling get, so no dependency is created until build
     * runs. The argument order must match the casts in build.
     */
    public AdComponentFactory(javax.inject.Provider pending, javax.inject.Provider analyticsReporter, javax.inject.Provider featureFlagReader, javax.inject.Provider remindersStore, javax.inject.Provider stringProvider, javax.inject.Provider abTestManager, javax.inject.Provider screenLoadTracker, javax.inject.Provider schedulerProvider, javax.inject.Provider accessibilityHelper, javax.inject.Provider environmentSettings, javax.inject.Provider dcgConfigRepository) {
        this.pending = pending;
        this.analyticsReporter = analyticsReporter;
        this.featureFlagReader = featureFlagReader;
        this.remindersStore = remindersStore;
        this.stringProvider = stringProvider;
        this.abTestManager = abTestManager;
        this.screenLoadTracker = screenLoadTracker;
        this.schedulerProvider = schedulerProvider;
        this.accessibilityHelper = accessibilityHelper;
        this.environmentSettings = environmentSettings;
        this.dcgConfigRepository = dcgConfigRepository;
    }

    /**
     * Same as the constructor: it only forwards the eleven providers in order.
     */
    public static AdComponentFactory create(javax.inject.Provider pending, javax.inject.Provider analyticsReporter, javax.inject.Provider featureFlagReader, javax.inject.Provider remindersStore, javax.inject.Provider stringProvider, javax.inject.Provider abTestManager, javax.inject.Provider screenLoadTracker, javax.inject.Provider schedulerProvider, javax.inject.Provider accessibilityHelper, javax.inject.Provider environmentSettings, javax.inject.Provider dcgConfigRepository) {
        return new AdComponentFactory(pending, analyticsReporter, featureFlagReader, remindersStore, stringProvider, abTestManager, screenLoadTracker, schedulerProvider, accessibilityHelper, environmentSettings, dcgConfigRepository);
    }

    /**
     * Passes its seventeen arguments straight to the HomeCategoryAdapterFactory constructor in the
     * same order: the eleven shared dependencies first, then the six per-screen values. No
     * argument is checked here, so a null reaches the constructor as is.
     */
    public static HomeCategoryAdapterFactory newFactory(TorleRioFacade pendingPreRolls, CompositeAnalyticsReporter analyticsReporter, FeatureFlagReader featureFlagReader, ShowRemindersStore remindersStore, StringProvider stringProvider, HomeRedesignABTestManager homeRedesignABTestManager, ScreenLoadTracker screenLoadTracker, SchedulerProvider schedulerProvider, AccessibilityHelper accessibilityHelper, EnvironmentSettings environmentSettings, ConfigRepository dcgConfigRepository, PageSelectionListener pageListener, io.reactivex.disposables.CompositeDisposable disposables, OncePerSessionTracker oncePerSessionTracker, String sectionName, HomeScreenViewModel homeScreenViewModel, HomeCategoryFragment homeCategoryFragment) {
        return new HomeCategoryAdapterFactory(pendingPreRolls, analyticsReporter, featureFlagReader, remindersStore, stringProvider, homeRedesignABTestManager, screenLoadTracker, schedulerProvider, accessibilityHelper, environmentSettings, dcgConfigRepository, pageListener, disposables, oncePerSessionTracker, sectionName, homeScreenViewModel, homeCategoryFragment);
    }

    public HomeCategoryAdapterFactory build(PageSelectionListener pageListener, io.reactivex.disposables.CompositeDisposable disposables, OncePerSessionTracker oncePerSessionTracker, String sectionName, HomeScreenViewModel homeScreenViewModel, HomeCategoryFragment homeCategoryFragment) {
        // Calls get on each provider once per build, left to right, and casts each result to the
        // type at the same position. A provider returning another type throws ClassCastException
        // before any factory is created, and later providers are then never asked. For example,
        // environmentSettings must yield an EnvironmentSettings and dcgConfigRepository a
        // ConfigRepository. The six per-screen arguments follow the eleven resolved values
        // unchanged.
        return newFactory((TorleRioFacade) pending.get(),
                (CompositeAnalyticsReporter) analyticsReporter.get(),
                (FeatureFlagReader) featureFlagReader.get(),
                (ShowRemindersStore) remindersStore.get(),
                (StringProvider) stringProvider.get(),
                (HomeRedesignABTestManager) abTestManager.get(),
                (ScreenLoadTracker) screenLoadTracker.get(),
                (SchedulerProvider) schedulerProvider.get(),
                (AccessibilityHelper) accessibilityHelper.get(),
                (EnvironmentSettings) environmentSettings.get(),
                (ConfigRepository) dcgConfigRepository.get(),
                pageListener,
                disposables,
                oncePerSessionTracker,
                sectionName,
                homeScreenViewModel,
                homeCategoryFragment);
    }
}
