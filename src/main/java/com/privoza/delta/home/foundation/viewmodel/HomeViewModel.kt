/*
 * Drives the home screen by loading navigation headers, the app or channel logo and the TV
 * provider logo, and exposing each as LiveData. Every access-token emission triggers
 * loadNavHeaders, which picks a cached or a repository Single and feeds its outcome through the
 * emit helpers. Those helpers read the current navHeaders value to choose the next
 * NavHeadersState, so that a refresh keeps the already shown headers. They also mirror a simpler
 * Status onto a relay that backs the retry contract. navHeadersDisposable is kept apart from
 * compositeDisposable and decides whether a new header load may start.
 */
package com.privoza.delta.home.foundation.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.telemetry.SiteLocation
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.commonuilib.mvpd.MvpdLogoConfiguration
import com.privoza.delta.configuration.DcgConfigManager
import home.SimpleMessageException
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.home.HomeScreenCategoriesCache
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class HomeViewModel(
    private val homeScreenRepository: HomeScreenRepository,
    private val schedulerProvider: SchedulerProvider,
    private val authManager: AuthManager,
    private val interactiveMvpdLogoRepository: InteractiveMvpdLogoRepository,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
    private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker,
    dcgConfigManager: DcgConfigManager,
    private val screenOverride: NavHeader? = null
) : ViewModel(), ErrorRetryViewModel<NavHeadersState> {

    /**
     * Holds the last NavHeadersState; the emit helpers and setNavHeaderPosition(String) read it
     * back with peekContent to decide their transitions.
     */
    private val navHeaders = MutableLiveData<Event<NavHeadersState>>()
    /**
     * Tracks only the current header load, so loadNavHeaders can tell whether one has been started
     * or is still open.
     */
    private var navHeadersDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()
    private val appLogoUrl = MutableLiveData<String>()
    private val navHeaderPosition = MutableLiveData<Int>()
    private val scrollToCategoryContentTopEvent =
        MutableLiveData<Event<Int>>()
    private val providerLogo = MutableLiveData<MvpdLogoConfiguration>()
    private val relay = BehaviorRelay.create<Status<NavHeadersState>>()
    /**
     * The BehaviorRelay replays its latest Status to new subscribers, and distinctUntilChanged
     * drops a Status equal to the one emitted just before it.
     */
    override val state: Observable<Status<NavHeadersState>> = relay.distinctUntilChanged()

    init {
        dcgConfigManager.initDcgEnvironment()
        loadAppLogo()
        loadCollectionItems()
        loadTvProviderLogo()
    }

    override fun onRetry() {
        loadNavHeaders()
    }

    fun onScrollToCategoryContentTop(): LiveData<Event<Int>> {
        return scrollToCategoryContentTopEvent
    }

    fun scrollToCategoryContentTop() {
        // Falls back to 0 when no position has been set yet.
        scrollToCategoryContentTopEvent.value = Event((navHeaderPosition.value ?: 0))
    }

    fun getNavHeaderPosition(): LiveData<Int> {
        return navHeaderPosition
    }

    fun setNavHeaderPosition(position: Int) {
        navHeaderPosition.value = position
    }

    fun setNavHeaderPosition(navHeaderId: String) {
        // Only Success, Refreshing and Refreshed carry a usable list; Loading or Error give an
        // empty list, so the position stays unchanged.
        this.navHeaders.value?.peekContent()?.let { state ->
            val navHeaders = when (state) {
                is NavHeadersState.Success -> state.navHeaders
                is NavHeadersState.Refreshing -> state.navHeaders
                is NavHeadersState.Refreshed -> state.navHeaders
                else -> listOf()
            }

            // The first id matching without regard to case wins: with ids ["news", "Sports"] and
            // navHeaderId "sports", the position becomes 1; with no match nothing is set.
            for (i in 0 until navHeaders.size) {
                if (navHeaders[i].id.equals(navHeaderId, true)) {
                    setNavHeaderPosition(i)
                    return
                }
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadAppLogo() {
        // Channels mode (any non-null override) asks for the channel logo, otherwise the app logo.
        val screenOverrideDisposable = screenOverride?.let {
            homeScreenRepository.channelLogo
        } ?: homeScreenRepository.appLogo
        screenOverrideDisposable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ url ->
                appLogoUrl.value = url
            }, { throwable ->
                Timber.d("Can't get app logo: $throwable")
                // On failure, observers get null instead of keeping a stale url.
                appLogoUrl.value = null
            }).addTo(compositeDisposable)
    }

    fun getInteractiveProviderLogoDestination(): String {
        return interactiveMvpdLogoRepository
            .getInteractiveMvpdLogoActionDestination(authManager.getCurrentMvpdProviderId())
    }

    fun loadNavHeaders() {
        // The first call uses the cache when it holds content; later calls go to the repository
        // only after the previous subscription reports disposed; otherwise the call returns
        // without starting a second load.
        navHeadersDisposable = (if (navHeadersDisposable == null &&
            homeScreenCategoriesCache.didCacheHomeScreenContent()
        ) {
            getCacheNavHeaderSingle()
        } else if (navHeadersDisposable == null || navHeadersDisposable?.isDisposed == true) {
            getNavHeaderSingle()
        } else {
            return
        }).doOnSubscribe {
            emitLoadingState()
        }.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ homePageItemList ->
                if (homePageItemList.isEmpty()) {
                    // An empty list counts as a failure and goes through the same error path as a
                    // thrown error.
                    val error = SimpleMessageException("The home endpoint contained no items")
                    emitErrorState(error)
                } else {
                    emitSuccessStatus(homePageItemList)
                }
            }, { throwable ->
                Timber.e(throwable, "Can't get nav headers")
                emitErrorState(throwable)
            })
    }

    private fun getCacheNavHeaderSingle(): Single<List<NavHeader>> {
        // Waits for the first cache item that is ready or errored and ignores earlier intermediate
        // items.
        return homeScreenCategoriesCache.getNavFlowable()
            .filter { navItems ->
                navItems is HomeScreenCategoriesCache.CachedItem.ReadyCache ||
                navItems is HomeScreenCategoriesCache.CachedItem.ErrorCache
            }
            .map { navItems ->
                (navItems as? HomeScreenCategoriesCache.CachedItem.ReadyCache)?.let { cache ->
                    if (cache.isStale) {
                        // A stale ready cache, or an error cache via the elvis branch below,
                        // becomes an exception so that onErrorResumeNext switches to the
                        // repository load.
                        throw IllegalStateException()
                    } else {
                        cache.readFromStash()
                    }
                } ?: throw IllegalStateException()
            }
            .firstOrError()
            .onErrorResumeNext(getNavHeaderSingle())
    }

    private fun getNavHeaderSingle(): Single<List<NavHeader>> {
        // An override with a non-empty contentUrl becomes the only header and skips the
        // repository; with an empty contentUrl the repository is used even in channels mode.
        return if (screenOverride != null && screenOverride.contentUrl.isNotEmpty()) {
            Single.just(listOf(screenOverride))
        } else {
            homeScreenRepository.navHeaders
                .map { it ->
                    it.filter { isValid(it) }.map {
                        // Null id or headline become empty strings; items are first filtered by
                        // isValid, so the name is never blank here.
                        NavHeader(id = it.id.orEmpty(), name = it.headline.orEmpty(), contentUrl = it.refId)
                    }
                }
        }
    }

    private fun loadCollectionItems() {
        // Every token state emission, including the first, reloads the headers; the loadNavHeaders
        // guard keeps them from overlapping.
        accessTokenInteractor.state
            .observeOn(schedulerProvider.ui())
            .subscribe({
                loadNavHeaders()
            }, { throwable ->
                Timber.e(throwable, "Unable to fetch latest jwt token")
            }).addTo(compositeDisposable)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private fun loadTvProviderLogo() {
        // Each auth state emission recomputes both the logo url and its visibility.
        compositeDisposable.add(authManager.getAuthState()
            .map { it.currentMvpdProviderLogo }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ mvpdProviderLogoUrl ->
                val visible = showProviderLogo(mvpdProviderLogoUrl)
                Timber.tag("MvpdProviderVisibility")
                    .d("Visibility: $visible")
                providerLogo.value = MvpdLogoConfiguration(mvpdProviderLogoUrl, visible)
            }, {
                Timber.w("Unable to get the auth provider logo url.")
                // A failed auth stream hides the logo with an empty url.
                providerLogo.value = MvpdLogoConfiguration("", false)
            }))
    }

    private fun showProviderLogo(url: String): Boolean {
        // shouldn't show mvpd provider logo when authn token is expired or failed to refresh
        // tokens -- mvpd url is equal to "not_authenticated".
        return !authManager.isAuthNTokenExpired() &&
                url != "not_authenticated"
    }

    private fun emitSuccessStatus(navItems: List<NavHeader>) {

        // Refreshing and Refreshed lead to Refreshed; every other prior state, or none, leads to
        // Success. For example, Success → Refreshing → Refreshed over one refresh cycle.
        val state = when (navHeaders.value?.peekContent()) {
            NavHeadersState.Loading -> {
                NavHeadersState.Success(navItems)
            }
            is NavHeadersState.Success -> {
                NavHeadersState.Success(navItems)
            }
            is NavHeadersState.Refreshing -> {
                NavHeadersState.Refreshed(navItems)
            }
            is NavHeadersState.Refreshed -> {
                NavHeadersState.Refreshed(navItems)
            }
            is NavHeadersState.Error -> {
                NavHeadersState.Success(navItems)
            }
            null -> {
                NavHeadersState.Success(navItems)
            }
        }

        navHeaders.value =
            Event(
                state
            )
        // The relay always receives a plain Success, whatever LiveData state was chosen.
        val successData = NavHeadersState.Success(navItems)
        relay.accept(Status.Success(successData))
    }

    private fun emitErrorState(throwable: Throwable) {

        val state = navHeaders.value?.peekContent()
        // The headers shown before the failure stay in the Error so the UI can keep them; Loading,
        // Error or no prior state give an Error with no headers.
        val errorData = when (state) {
            NavHeadersState.Loading -> NavHeadersState.Error(throwable)
            is NavHeadersState.Success -> NavHeadersState.Error(throwable, state.navHeaders)
            is NavHeadersState.Refreshing -> NavHeadersState.Error(
                throwable,
                state.navHeaders
            )
            is NavHeadersState.Refreshed -> NavHeadersState.Error(throwable, state.navHeaders)
            is NavHeadersState.Error -> NavHeadersState.Error(throwable)
            null -> NavHeadersState.Error(throwable)
        }

        navHeaders.value = Event(errorData)

        // The relay gets an error only when nothing was shown yet; during a refresh it keeps its
        // previous Status.
        if (state is NavHeadersState.Loading) {
            relay.accept(Status.Error(throwable))
        }
    }

    private fun emitLoadingState() {

        val state = navHeaders.value?.peekContent()

        // Prior headers move into Refreshing; Error or no prior state restart as plain Loading.
        val loadingState =
            when (state) {
                NavHeadersState.Loading -> NavHeadersState.Loading
                is NavHeadersState.Success -> NavHeadersState.Refreshing(state.navHeaders)
                is NavHeadersState.Refreshing -> NavHeadersState.Refreshing(state.navHeaders)
                is NavHeadersState.Refreshed -> NavHeadersState.Refreshing((state.navHeaders))
                is NavHeadersState.Error -> NavHeadersState.Loading
                null -> NavHeadersState.Loading
            }

        navHeaders.postValue(Event(loadingState))
        relay.accept(Status.Loading)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun isValid(item: ScreenItem): Boolean {
        // Both a non-blank headline and a non-blank refId are required; a null headline fails.
        return item.headline?.isNotBlank() == true && item.refId.isNotBlank()
    }

    fun getNavHeaders(): LiveData<Event<NavHeadersState>> {
        return navHeaders
    }

    fun getAppLogoUrl(): LiveData<String> {
        return appLogoUrl
    }

    fun getProviderLogo(): LiveData<MvpdLogoConfiguration> {
        return providerLogo
    }

    override fun onCleared() {
        // Disposed separately because this subscription is never added to compositeDisposable.
        navHeadersDisposable?.dispose()
        // clear() disposes every subscription in the container; it is not reused after this point.
        compositeDisposable.clear()
    }

    fun startNewRelicLoadBreadcrumb() {
        telemetryStartUpTimeTracker.setScreenLoadStart()
    }

    /**
     * True for any override, even one with an empty contentUrl that still loads headers from the
     * repository.
     */
    fun isChannelsMode(): Boolean = (screenOverride != null)

    @FragmentScope
    class Factory @Inject constructor(
        private val homeScreenRepository: HomeScreenRepository,
        private val schedulerProvider: SchedulerProvider,
        private val authManager: AuthManager,
        private val interactiveMvpdLogoRepository: InteractiveMvpdLogoRepository,
        private val accessTokenInteractor: AccessTokenInteractor,
        private val homeScreenCategoriesCache: HomeScreenCategoriesCache,
        private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker,
        private val dcgConfigManager: DcgConfigManager,
        @Named("args_screen_override") private val screeOverride: NavHeader? = null
    ) : ViewModelProvider.NewInstanceFactory() {

        // modelClass is ignored: the call always builds a HomeViewModel and casts it to T without
        // a check.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeViewModel(
                homeScreenRepository,
                schedulerProvider,
                authManager,
                interactiveMvpdLogoRepository,
                accessTokenInteractor,
                homeScreenCategoriesCache,
                telemetryStartUpTimeTracker,
                dcgConfigManager,
                screeOverride
            ) as T
        }
    }

    override val siteLocation: String get() = SiteLocation.main("Home")
}
