/*
 * Drives the home screen's navigation tabs by loading a list of NavHeader items and folding each
 * result into a NavState LiveData and a Status relay. The items come from one of four places: an
 * override, a categories cache, a repository Single, or, when the LAZY_LOADING flag is on,
 * coroutine use cases. Each load reports through postNavHeadersLoading, postNavItems or
 * postNavHeadersError, which build the next NavState from the previous one so that headers already
 * shown survive a refresh or a failure. Construction launches four jobs: a config refresh, the app
 * logo load, an access-token watcher that calls loadScreens on each emission, and a provider-label
 * watcher that feeds the logo configuration. Factory passes its suppliers straight to the
 * constructor.
 */
package app.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.callback.HomeScreenCategoriesCache
import app.callback.HomeScreenCategoriesCache.CachedItem
import app.config5.DcgConfigManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.zalvozo.PerformanceTrackers
import app.resources13.AuthManager
import app.result.Status
import app.telemetry.TabTitleFormatter
import app.util3.suspendRunCatching
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.commonuilib.mvpd.MvpdLogoConfiguration
import com.privoza.delta.network.model.shared.item.ScreenItem
import logging.AppLogger
import home.HomeScreenRepository
import home.SimpleMessageException
import results.DataSource
import results.Result
import livedata.Event
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import relay.BehaviorRelay
import logging.Logger
import com.privoza.delta.common.jwt.AccessTokenInteractor
import mainscreen.MainScreenRequest
import mainscreen.ValidateMainScreenRequest
import mvpdlogo.InteractiveMvpdLogoRepository
import usecase.GetMainScreenUseCase
import usecase.GetValidateMainScreenUseCase
import rxflow.asFlow
import rxflow.await
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Dependencies arrive as Supplier wrappers and are resolved with get() at each use. When
 * screenOverride is non-null and has a non-empty contentUrl, it replaces the fetched tab list on
 * both load paths.
 */
class HomeViewModel(
    private val homeScreenRepository: Supplier<HomeScreenRepository>,
    private val schedulerProvider: Supplier<SchedulerProvider>,
    private val authManager: Supplier<AuthManager>,
    private val interactiveMvpdLogoRepository: Supplier<InteractiveMvpdLogoRepository>,
    private val accessTokenInteractor: Supplier<AccessTokenInteractor>,
    private val homeScreenCategoriesCache: Supplier<HomeScreenCategoriesCache>,
    private val telemetryStartUpTimeTracker: Supplier<TelemetryStartUpTimeTracker>,
    private val dcgConfigManager: Supplier<DcgConfigManager>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val screenOverride: NavHeader?,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val getMainScreenUseCase: Supplier<GetMainScreenUseCase>,
    private val getValidateMainScreenUseCase: Supplier<GetValidateMainScreenUseCase>,
    private val nationLogger: Supplier<Logger>
) : ViewModel(), ErrorRetryViewModel {

    /**
     * Cleared in onCleared together with loadDisposable.
     */
    private val disposables = CompositeDisposable()
    private val appLogo = MutableLiveData<String>()
    private val selectedNavIndex = MutableLiveData<Int>()
    /**
     * Wraps the current NavState in an Event. The post helpers and getters read the previous state
     * through peek() to decide the next one.
     */
    private val navHeaderState = MutableLiveData<Event<NavState>>()
    private val loadingState = MutableLiveData<Status>()
    private val mvpdLogo = MutableLiveData<MvpdLogoConfiguration>()

    /**
     * Each load step pushes a Status here. distinctUntilChanged drops a value equal to the
     * previous one, so back-to-back LoadingStatus pushes reach getState subscribers once.
     */
    private val eventRelay = BehaviorRelay.create<Status>()
    private val state: Observable<Status> = eventRelay.distinctUntilChanged()

    /**
     * Set by the non-lazy path. While it is null, the categories cache may be tried; while it
     * reports not disposed, loadScreens returns without starting another request.
     */
    private var loadDisposable: Disposable? = null

    /**
     * getAndSet(false) in loadLazyScreens makes only the first lazy load read from the cache.
     */
    private var firstLoad = AtomicBoolean(true)

    /**
     * Each call below launches its own coroutine, so this order is launch order only, not
     * completion order.
     */
    init {
        refreshDcgConfig()

        loadAppLogo()
        observeAccessToken()
        loadMvpdLogo()
    }

    /**
     * True only when the session is valid and the provider label is not the not-authenticated
     * sentinel.
     */
    private fun isNotAnonymous(authProvider: String): Boolean =
        authManager.get().isSessionValid() && authProvider != AUTH_PROVIDER_NOT_AUTHENTICATED

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    private fun refreshDcgConfig() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher()) {
            dcgConfigManager.get().refresh()
        }
    }

    /**
     * collectLatest cancels an unfinished block when a new token arrives. Because loadScreens only
     * starts work and returns, each emission still triggers one load. An exception from the token
     * flow is logged and ends the watch for the life of this ViewModel.
     */
    private fun observeAccessToken() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher()) {
            try {
                accessTokenInteractor.get().getAccessTokenFlow().asFlow()
                    .collectLatest { loadScreens() }
            } catch (exception: Exception) {
                AppLogger.error(exception, "Unable to fetch latest jwt token")
            }
        }
    }

    /**
     * With a usable override, returns a one-element list. Otherwise it maps the repository
     * screens, dropping items that isDisplayable rejects and using an empty string for a missing
     * id. Example: headlines "News", null and "  " with non-blank refIds yield one NavHeader, for
     * "News".
     */
    private fun getNavHeaderSingle(): Single<List<NavHeader>> {
        return if (screenOverride != null && screenOverride.contentUrl.isNotEmpty()) {
            Single.just(listOf(screenOverride))
        } else {
            homeScreenRepository.get().screens
                .map {
                    it.filter { screenItem -> isDisplayable(screenItem) }
                        .map { item ->
                            NavHeader(item.id ?: "", item.headline ?: "", item.refId)
                        }
                }
        }
    }

    /**
     * Both checks must pass: the headline must contain a non-whitespace character, and refId must
     * not be blank.
     */
    fun isDisplayable(item: ScreenItem): Boolean =
        !item.headline.isNullOrBlank() && !item.refId.isBlank()

    /**
     * Picks overrideAppLogo whenever an override exists, even one with an empty contentUrl. The
     * nav loaders, by contrast, also require a content URL before using the override.
     */
    fun loadAppLogo() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher()) {
            try {
                val logo =
                    if (screenOverride == null) homeScreenRepository.get().appLogo.await() else homeScreenRepository.get().overrideAppLogo.await()
                appLogo.postValue(logo)
            } catch (e: Exception) {
                // Any failure posts an empty string, so observers still receive a value.
                AppLogger.debug("Can't get app logo: $e")
                appLogo.postValue("")
            }
        }
    }

    /**
     * Called by the token watcher and by onRetry. When LAZY_LOADING is on, the coroutine path
     * handles the whole load.
     */
    fun loadScreens() {
        if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.LAZY_LOADING)) {
            loadLazyScreens()
            return
        }
        // Uses the categories cache only on the very first call, and only while the cache is
        // active. Does a fresh fetch when no request exists or the last one is disposed. Otherwise
        // it returns, so a call made during an undisposed request is dropped, not queued.
        val reloadSingle =
            if (loadDisposable == null && homeScreenCategoriesCache.get().isActive()) {
                getCachedNavHeaders()
            } else if (loadDisposable == null || loadDisposable!!.isDisposed) {
                getNavHeaderSingle()
            } else return

        // doOnSubscribe posts the loading state before the fetch. Results are delivered on the ui
        // scheduler, where postNavItems and postNavHeadersError assign navHeaderState.value
        // directly.
        loadDisposable = reloadSingle
            .doOnSubscribe { postNavHeadersLoading() }
            .subscribeOn(schedulerProvider.get().io())
            .observeOn(schedulerProvider.get().ui())
            .subscribe(
                { list ->
                    if (list.isEmpty()) {
                        AppLogger.info("The home endpoint contained no items")
                        postNavHeadersError(SimpleMessageException("The home endpoint contained no items"))
                    } else {
                        postNavItems(list)
                    }
                },
                {
                    AppLogger.error(it, "Can't get nav headers")
                    postNavHeadersError(it)
                }
            )
    }

    private fun loadLazyScreens() {
        // overrides take precedence over any dynamic navigation items
        viewModelScope.launch {
            if (screenOverride != null && screenOverride.contentUrl.isNotEmpty()) {
                postNavItems(listOf(screenOverride))
                return@launch
            }

            // Example: the first token emission reads CACHED and runs validation; a later retry
            // reads REMOTE.
            val source = if (firstLoad.getAndSet(false)) DataSource.CACHED else DataSource.REMOTE
            executeMainScreenUseCase(MainScreenRequest(source))
            // Validation runs only after a cached read, and only after the cached headers have
            // been posted.
            if (source == DataSource.CACHED) {
                executeValidateMainScreenUseCase()
            }
        }
    }

    private suspend fun executeMainScreenUseCase(request: MainScreenRequest) {
        nationLogger.get().debug("HomeViewModel::executeMainScreenUseCase starting ${request.source}")
        postNavHeadersLoading()
        // The use-case call is timed by the main-screen tracker and flushed after either result
        // branch.
        val result = PerformanceTrackers.getMainScreenApiTracker()
            .measureSuspend("getMainScreenUseCase") {
                getMainScreenUseCase.get().execute(request)
            }

        when (result) {
            is Result.Failure -> {
                nationLogger.get().error("Can't get nav headers", result.exception)
                postNavHeadersError(result.exception)
            }
            is Result.Success -> {
                nationLogger.get().debug("HomeViewModel::executeMainScreenUseCase Data.Success")
                // Items map to NavHeader by id, name and contentUrl. As on the non-lazy path, an
                // empty list is reported as an error.
                val nationHeaders = result.value.items.map { item ->
                    NavHeader(item.id, item.name, item.contentUrl)
                }
                if (nationHeaders.isEmpty()) {
                    postNavHeadersError(SimpleMessageException("The home endpoint contained no items"))
                } else {
                    postNavItems(nationHeaders)
                }
            }
        }
        PerformanceTrackers.getMainScreenApiTracker().flush()
    }

    /**
     * A failed validation is ignored, leaving the cached headers in place with no remote fetch.
     */
    private suspend fun executeValidateMainScreenUseCase() {
        nationLogger.get().debug("HomeViewModel::executeValidateMainScreenUseCase start")
        val result = getValidateMainScreenUseCase.get().execute(ValidateMainScreenRequest())
        if (result is Result.Success) {
            nationLogger.get()
                .debug("HomeViewModel::executeValidateMainScreenUseCase Result success isCacheUpToDate = ${result.value.isCacheUpToDate}")
            // A stale cache triggers a second full load with REMOTE, which posts a loading state
            // over the cached headers and then the new items.
            if (!result.value.isCacheUpToDate) {
                executeMainScreenUseCase(MainScreenRequest(DataSource.REMOTE))
            }
        }
    }

    /**
     * Posts a new logo configuration for every auth result, keyed by its provider label.
     * collectLatest abandons handling of a label that has been superseded.
     */
    private fun loadMvpdLogo() {
        viewModelScope.launch(dispatcher.get().defaultDispatcher()) {
            suspendRunCatching(
                {
                    authManager.get().authResult.asFlow()
                        .map { authResult -> authResult.providerLabel }
                        .collectLatest { providerLabel ->
                            val showAuthProvider = isNotAnonymous(providerLabel)
                            AppLogger.withTag("MvpdProviderVisibility")
                                .debug("Visibility: $showAuthProvider")
                            mvpdLogo.postValue(
                                MvpdLogoConfiguration(
                                    providerLabel,
                                    showAuthProvider
                                )
                            )
                        }
                },
                {
                    // If collection fails, the logo is hidden with a null label.
                    AppLogger.warn("Unable to get the auth provider logo url.")
                    mvpdLogo.postValue(MvpdLogoConfiguration(null, false))
                }
            )
        }
    }

    /**
     * Waits for the first cache emission that is Ready or Error. Only an unconsumed ReadyCache is
     * used, and consume() marks it used. An ErrorCache, an already consumed entry, a stream that
     * ends without emitting, or any stream error falls back to the repository fetch. That fallback
     * Single is built when this method runs, not when the error occurs.
     */
    private fun getCachedNavHeaders(): Single<List<NavHeader>> {
        return homeScreenCategoriesCache.get().screensObservable
            .filter { it is CachedItem.ReadyCache || it is CachedItem.ErrorCache }
            .map { filteredCache ->
                if (filteredCache is CachedItem.ReadyCache && !filteredCache.isConsumed()) {
                    filteredCache.consume() as List<NavHeader>
                } else {
                    // Thrown only to route into the onErrorResumeNext fallback.
                    throw IllegalStateException()
                }
            }
            .firstOrError()
            .onErrorResumeNext(getNavHeaderSingle())
    }

    private fun selectNavHeader(index: Int) {
        selectedNavIndex.value = index
    }

    /**
     * On the non-lazy path, a retry follows the same source selection as a token-triggered load,
     * so it does nothing while a request is undisposed.
     */
    override fun onRetry() {
        loadScreens()
    }

    /**
     * Disposing loadDisposable cancels an in-flight repository fetch. Coroutine work ends with
     * viewModelScope.
     */
    override fun onCleared() {
        loadDisposable?.dispose()
        disposables.clear()
    }

    /**
     * True for any override, including one with an empty contentUrl that the loaders ignore.
     */
    fun hasScreenOverride(): Boolean = screenOverride != null

    override fun getSiteLocation(): String {
        return TabTitleFormatter.format("Home")
    }

    override fun getState(): Observable<Status> {
        return state
    }

    fun getLoadingState(): LiveData<Status> {
        return loadingState
    }

    /**
     * Keeps the last shown headers inside the Error. With nothing shown, the Error carries null.
     * Example: Success(h) then a failure gives Error(t, h); a second failure gives Error(t2,
     * null).
     */
    private fun postNavHeadersError(throwable: Throwable) {
        val previousState = navHeaderState.value?.peek()
        val navState = when (previousState) {
            is NavState.Success -> NavState.Error(throwable, previousState.navHeaders)
            is NavState.Refreshing -> NavState.Error(throwable, previousState.navHeaders)
            is NavState.Refreshed -> NavState.Error(throwable, previousState.navHeaders)
            is NavState.Loading, is NavState.Error, null -> NavState.Error(throwable, null)
        }

        navHeaderState.value = Event(navState)

        // The relay receives an ErrorStatus only when the failure follows a plain Loading state. A
        // failed refresh over shown headers updates navHeaderState only.
        if (previousState is NavState.Loading) {
            eventRelay.accept(Status.ErrorStatus(throwable))
        }
    }

    /**
     * Shown headers become Refreshing so they stay visible. With none shown (no state, Loading or
     * Error), the result is plain Loading, dropping any headers an Error held.
     */
    private fun postNavHeadersLoading() {
        val navState = when (val previousState = navHeaderState.value?.peek()) {
            is NavState.Loading, null -> NavState.Loading
            is NavState.Success -> NavState.Refreshing(previousState.navHeaders)
            is NavState.Refreshing -> NavState.Refreshing(previousState.navHeaders)
            is NavState.Refreshed -> NavState.Refreshing(previousState.navHeaders)
            is NavState.Error -> NavState.Loading
        }
        // postValue is used because this can run on the io thread: doOnSubscribe sits upstream of
        // subscribeOn. A read of value right afterwards may still return the old state.
        navHeaderState.postValue(Event(navState))

        eventRelay.accept(Status.LoadingStatus)
    }

    /**
     * Completing a Refreshing gives Refreshed; every other case gives Success. Example:
     * Success(a), then loading gives Refreshing(a), then items b give Refreshed(b).
     */
    private fun postNavItems(navHeaders: List<NavHeader>) {
        val navState = when (val previousState = navHeaderState.value?.peek()) {
            is NavState.Loading, null -> NavState.Success(navHeaders)
            is NavState.Success -> NavState.Success(navHeaders)
            is NavState.Refreshing -> NavState.Refreshed(navHeaders)
            is NavState.Refreshed -> NavState.Refreshed(navHeaders)
            is NavState.Error -> NavState.Success(navHeaders)
        }
        navHeaderState.value = Event(navState)
        // The relay always carries a plain Success wrapper, even when navHeaderState holds
        // Refreshed.
        eventRelay.accept(Status.SuccessStatus(NavState.Success(navHeaders)))
    }

    /**
     * Resolved on the calling thread from the current provider id on every call.
     */
    fun getProviderLogoUrl(): String? {
        return interactiveMvpdLogoRepository.get().resolve(authManager.get().getProviderId())
    }

    fun getSelectedNavIndex(): LiveData<Int> {
        return selectedNavIndex
    }

    /**
     * Returns an empty list for no state, for Loading, and for an Error without headers.
     */
    fun getCurrentNavItems(): List<NavHeader> {
        return when (val navState = navHeaderState.value?.peek()) {
            is NavState.Error -> navState.navHeaders ?: emptyList()
            is NavState.Loading -> emptyList()
            is NavState.Success -> navState.navHeaders
            is NavState.Refreshing -> navState.navHeaders
            is NavState.Refreshed -> navState.navHeaders
            null -> emptyList()
        }
    }

    fun getAppLogo(): LiveData<String> {
        return appLogo
    }

    fun getNavHeaderState(): LiveData<Event<NavState>> {
        return navHeaderState
    }

    fun getMvpdLogo(): LiveData<MvpdLogoConfiguration> {
        return mvpdLogo
    }

    /**
     * Returns early when there is no state. Loading and Error yield no items, so nothing gets
     * selected. IDs compare with hyphens removed and case ignored, so "AB-12" matches "ab12". The
     * first match wins.
     */
    fun selectNavHeaderById(navHeaderId: String) {
        val navItems = when (val navState = navHeaderState.value?.peek() ?: return) {
            is NavState.Success -> navState.navHeaders
            is NavState.Refreshing -> navState.navHeaders
            is NavState.Refreshed -> navState.navHeaders
            else -> emptyList()
        }
        navItems.forEachIndexed { index, navHeader ->
            if (navHeader.id.replace(
                    "-",
                    ""
                ).equals(navHeaderId.replace("-", ""), ignoreCase = true)
            ) {
                selectNavHeader(index)
                return
            }
        }
    }

    /**
     * Holds the same dependencies as the ViewModel and builds a new HomeViewModel for any
     * requested modelClass. Callers must ask for HomeViewModel, since the result is cast to T
     * without a check.
     */
    class Factory(
        private val homeScreenRepository: Supplier<HomeScreenRepository>,
        private val schedulerProvider: Supplier<SchedulerProvider>,
        private val authManager: Supplier<AuthManager>,
        private val interactiveMvpdLogoRepository: Supplier<InteractiveMvpdLogoRepository>,
        private val accessTokenInteractor: Supplier<AccessTokenInteractor>,
        private val homeScreenCategoriesCache: Supplier<HomeScreenCategoriesCache>,
        private val telemetryStartUpTimeTracker: Supplier<TelemetryStartUpTimeTracker>,
        private val dcgConfigManager: Supplier<DcgConfigManager>,
        private val dispatcher: Supplier<CoroutineDispatchers>,
        private val screenOverride: NavHeader?,
        private val featureFlagReader: Supplier<FeatureFlagReader>,
        private val getMainScreenUseCase: Supplier<GetMainScreenUseCase>,
        private val getValidateMainScreenUseCase: Supplier<GetValidateMainScreenUseCase>,
        private val nationLogger: Supplier<Logger>
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(
                homeScreenRepository,
                schedulerProvider,
                authManager,
                interactiveMvpdLogoRepository,
                accessTokenInteractor,
                homeScreenCategoriesCache,
                telemetryStartUpTimeTracker,
                dcgConfigManager,
                dispatcher,
                screenOverride,
                featureFlagReader,
                getMainScreenUseCase,
                getValidateMainScreenUseCase,
                nationLogger
            ) as T
        }
    }
}

private const val AUTH_PROVIDER_NOT_AUTHENTICATED = "not_authenticated"
