/*
 * Backs a welcome screen by loading marketing panels and sign-in providers and exposing both as
 * LiveData. fetchMarketingLandingPage turns the repository's panels into view-type models and
 * publishes them as a Loading, Success or Error status. loadMvpdProviderLogos combines the sign-in
 * template's supported IDs with the decorated provider list and publishes the providers that
 * match. Both subscriptions go into one CompositeDisposable, which is cleared in onCleared. The
 * nested factory passes the same five dependencies straight to the constructor.
 */
package com.briveria.foxnation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.decorator.ProviderListDecorator
import com.privoza.delta.common.delegate.data.ViewTypeDelegate
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.d2c.onboarding.mapper.HeroModuleMapper
import com.privoza.delta.d2c.onboarding.mapper.MvpdAppSignInTemplateAdapter
import com.privoza.delta.d2c.onboarding.mapper.PerkModuleMapper
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables

import timber.log.Timber

class WelcomeScreenViewModel(
    private val repository: WelcomeScreenRepository,
    private val providerListDecorator: ProviderListDecorator,
    private val mvpdAppSignInTemplate: MvpdAppSignInTemplateAdapter,
    private val schedulerProvider: SchedulerProvider,
    private var telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker
) : ViewModel() {

    private val heroModuleMapper = HeroModuleMapper()
    private val perkModuleMapper = PerkModuleMapper()
    /**
     * Starts as Status.Loading, so observers see a loading state until fetchMarketingLandingPage
     * replaces it with Success or Error.
     */
    private val marketingPanelLiveData =
        MutableLiveData<Status<List<ViewTypeDelegate>>>(Status.Loading)
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept private and mutable; callers only get it as read-only LiveData through mvpdProviders().
     */
    private val mvpdProviders = SingleLiveEvent<List<MvpdProvider>>()

    val marketingPanelsLiveData: LiveData<Status<List<ViewTypeDelegate>>>
        get() = marketingPanelLiveData

    fun mvpdProviders(): LiveData<List<MvpdProvider>> {
        return mvpdProviders
    }

    /**
     * Each call adds a new subscription whose result overwrites the current status. For three
     * panels, index 0 goes through heroModuleMapper and indexes 1 and 2 through perkModuleMapper.
     * An empty list gives Success with an empty list.
     */
    fun fetchMarketingLandingPage() {
        compositeDisposable.add(
            repository.getWelcomeScreenPanels()
                .map { panels ->
                    // The first panel is shown as the hero module, the rest as perks
                    panels.mapIndexed { index, panel ->
                        if (index == 0) {
                            heroModuleMapper.mapToModel(panel)
                        } else {
                            perkModuleMapper.mapToModel(panel)
                        }
                    }
                }
                .subscribe(
                    { panels ->
                        marketingPanelLiveData.value = Status.Success(panels)
                    },
                    { error -> marketingPanelLiveData.value = Status.Error(error) }
                )
        )
    }

    /**
     * zip pairs emissions from the two sources, so it.first holds the supported IDs and it.second
     * the provider list. For supported IDs [A, C] and providers with adobePassId A, B and C, it
     * publishes A and C in their original order. Errors are only logged, so mvpdProviders keeps
     * its previous value.
     */
    fun loadMvpdProviderLogos() {
        compositeDisposable.add(
            Observables.zip(
                mvpdAppSignInTemplate.adapt().map { it.supportedProviders }
                    .toObservable(),
                providerListDecorator.getProviderList()
            )
                .map {
                    // Keep only the providers supported by the sign-in template
                    it.second.filter { provider ->
                        it.first.contains(provider.adobePassId)
                    }
                }
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { mvpdProviders.value =it },
                    { e -> Timber.e(e) })
        )
    }

    fun trackScreenLoadStart() {
        telemetryStartUpTimeTracker.setScreenLoadStart()
    }

    fun trackScreenLoaded() {
        telemetryStartUpTimeTracker.trackStartAndLoadTimeBreadCrumb("Welcome")
    }

    /**
     * Disposes any pending subscriptions so their callbacks stop writing to LiveData once the
     * ViewModel is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }

    class WelcomeScreenViewModelFactory(
        private val repository: WelcomeScreenRepository,
        private val providerListDecorator: ProviderListDecorator,
        private val mvpdAppSignInTemplate: MvpdAppSignInTemplateAdapter,
        private val schedulerProvider: SchedulerProvider,
        private var telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not consulted; every request builds a WelcomeScreenViewModel and casts it
         * to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WelcomeScreenViewModel(
                repository,
                providerListDecorator,
                mvpdAppSignInTemplate,
                schedulerProvider,
                telemetryStartUpTimeTracker
            ) as T
        }
    }
}
