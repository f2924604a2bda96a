/*
 * Loads a personality detail screen for `url` and exposes its parts to the UI as LiveData.
 * Construction triggers `loadDetailsScreen`, which waits for both the config and the auth manager,
 * forces a pre-auth refresh and schedules it with a callback that runs `getDetailScreen`. A
 * successful fetch posts a `Status.Success`, then `initializeMetadataViews` spreads the adapted
 * model over the header LiveData and lets `maybeEstablishShowcase` choose between latest video and
 * description. The reminder methods depend on `showId` set during that load, and every Rx
 * subscription lives in `compositeDisposable` until `onCleared`.
 */
package com.privoza.delta.detailscreen.viewmodel

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.authentication.AuthManagerImpl
import com.privoza.delta.authentication.preauth.PreAuthRefresher
import com.privoza.delta.authentication.preauth.PreAuthRefresherImpl
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.gateway.detail.CategoryDetailsGateway
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailsModelAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalityDetailsLatestVideoModel
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.FavoritableItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.zipWith
import timber.log.Timber

class PersonalityDetailActivityViewModel(
    private val dcgConfigRepository: DcgConfigRepository,
    private val profileManager: Single<ProfileManager>,
    private val categoryDetailsGateway: CategoryDetailsGateway,
    val url: String
) : ViewModel() {

    /**
     * Every subscription started here is added to this container, so clearing it in onCleared
     * stops pending config, detail and profile work.
     */
    private val compositeDisposable = CompositeDisposable()

    private val headerBackgroundUrl = MutableLiveData<String>()
    private val headerDescription = MutableLiveData<String>()
    private val headerSeriesLogoUrl = MutableLiveData<String>()
    private val headerSeriesTitleText = MutableLiveData<String>()
    private val headerToolbarText = MutableLiveData<String>()
    private val favoritableItems = MutableLiveData<List<FavoritableItem>>()
    /**
     * Carries either the adapted model or the fetch error, so the screen can tell loading failure
     * from content.
     */
    private val personalityDetailsScreen = MutableLiveData<Status<CategoryDetailsModel>>()
    private val latestVideo = MutableLiveData<PersonalityDetailsLatestVideoModel>()
    /**
     * Filled only by a successful load; until then the reminder methods return without doing
     * anything.
     */
    private val showId = MutableLiveData<String>()
    private val addRemoveReminderForCurrentShow = MutableLiveData<Boolean>()
    private var categoryType: String? = null

    /**
     * Stays null until a detail fetch succeeds; the setter is private so only getDetailScreen
     * replaces it.
     */
    var favoriteableItem: FavoriteableItem? = null
        private set

    init {
        // Runs from construction, so the first load always forces a pre-auth refresh.
        loadDetailsScreen(forceRefresh = true)
    }

    fun getPersonalityKeyArt(): LiveData<String> {
        return headerBackgroundUrl
    }

    fun getDescription(): LiveData<String> {
        return headerDescription
    }

    fun getSeriesLogoUrl(): LiveData<String> {
        return headerSeriesLogoUrl
    }

    fun getSeriesTitleText(): LiveData<String> {
        return headerSeriesTitleText
    }

    fun getToolbarText(): LiveData<String> {
        return headerToolbarText
    }

    fun isDeepLink(): Boolean {
        return false
    }

    fun getLatestVideo(): LiveData<PersonalityDetailsLatestVideoModel> {
        return latestVideo
    }

    fun getPersonalityDetailsScreen(): LiveData<Status<CategoryDetailsModel>> {
        return personalityDetailsScreen
    }

    fun getFavoritableItems(): LiveData<List<FavoritableItem>> {
        return favoritableItems
    }

    fun getShowId(): LiveData<String> {
        return showId
    }

    fun getAddRemoveReminderForCurrentShow(): LiveData<Boolean> {
        return addRemoveReminderForCurrentShow
    }

    private fun loadDetailsScreen(forceRefresh: Boolean) {
        // With an empty url nothing is requested and no Status is posted, so observers keep seeing
        // no value.
        if (!TextUtils.isEmpty(url)) {
            // zipWith emits once both sources have produced a value, giving the config and auth
            // manager as a pair that the lambda destructures.
            dcgConfigRepository.config
                .zipWith(AuthManagerImpl.getAuthManagerWhenReady())
                .subscribe({ (dcgConfig, authManager) ->
                    val callback = object : PreAuthRefresher.Callback{
                        // The detail request is made only from this callback, so the screen loads
                        // whenever the refresher invokes it rather than directly here.
                        override fun onRefresh() {
                            getDetailScreen(url)
                        }
                    }
                    if (forceRefresh) {
                        // Set before scheduleNextRefresh so the scheduled refresh sees the force
                        // flag.
                        PreAuthRefresherImpl.setForceRefresh(true) //force pre-auth refresh
                    }
                    PreAuthRefresherImpl.scheduleNextRefresh(dcgConfig, authManager.preAuthHelper, callback)
                }, { throwable -> Timber.e(throwable, "error in scheduling refresh") })
                .addTo(compositeDisposable)
        }
    }



    /**
     * Each call adds a new subscription; results are posted, so they reach observers on the main
     * thread.
     */
    internal fun getDetailScreen(url: String) {
        compositeDisposable.add(categoryDetailsGateway.getCategoryDetailsScreen(url)
            .subscribe({ categoryDetailsScreen ->
                val commonStringProvider = CommonStringsProvider
                val detailModelAdapter = DetailsModelAdapter(commonStringProvider)
                // adapt is called separately for the status and for the metadata views, giving two
                // model instances built from the same response.
                personalityDetailsScreen.postValue(Status.Success(detailModelAdapter.adapt(categoryDetailsScreen)))
                initializeMetadataViews(detailModelAdapter.adapt(categoryDetailsScreen))
                favoriteableItem = FavoriteableItemAdapter().adapt(categoryDetailsScreen)
            }, { throwable ->
                personalityDetailsScreen.postValue(Status.Error(throwable))
            }))

    }


    /**
     * clear disposes the subscriptions but leaves the container reusable; it runs before the
     * superclass cleanup.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun addReminderForCurrentShow() {
        // showId.value lags a pending postValue, so a call right after loading may still see null
        // and return.
        val currentShowId = showId.value ?: return
        // The Single is subscribed per call; the reminder flag is posted only after addReminder
        // returns without throwing.
        compositeDisposable.add(profileManager.subscribe({ profileManager ->
            profileManager.addReminder(currentShowId)
            addRemoveReminderForCurrentShow.postValue(true)
        }, { throwable ->
            Timber.e(throwable, "An error occurred adding reminder")
        }))
    }

    fun removeReminderForCurrentShow() {
        val currentShowId = showId.value ?: return
        compositeDisposable.add(profileManager.subscribe({ profileManager ->
            profileManager.removeReminder(currentShowId)
            // false signals a removal, mirroring the true posted after an add.
            addRemoveReminderForCurrentShow.postValue(false)
        }, { throwable ->
            Timber.e(throwable, "An error occurred removing reminder")
        }))
    }

    fun trackUserFavoritesAdded() {
        // Both favorites events are tagged with the "detail" source.
        AnalyticsHelper.trackUserFavoritesAdded("detail")
    }

    fun trackUserFavoritesRemoved() {
        AnalyticsHelper.trackUserFavoritesRemoved("detail")
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun maybeEstablishShowcase(showShowcase: Boolean, personalityDetailsScreen: CategoryDetailsModel) {

        // Only when the flag is on and a latest video exists is the video posted instead of the
        // description; for example flag on with latestVideoItem null still posts the description.
        if (showShowcase) {
            if (personalityDetailsScreen.latestVideoItem != null) {
                latestVideo.postValue(personalityDetailsScreen.latestVideoItem)
            } else {
                headerDescription.postValue(personalityDetailsScreen.description)
            }
        } else {
            headerDescription.postValue(personalityDetailsScreen.description)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun initializeMetadataViews(personalityDetailsScreen: CategoryDetailsModel) {
        // Missing itemImages makes these posts null rather than skipping them.
        headerBackgroundUrl.postValue(personalityDetailsScreen.itemImages?.seriesDetail)
        headerSeriesLogoUrl.postValue(personalityDetailsScreen.itemImages?.logo)
        // The same name feeds both the series title and the toolbar.
        headerSeriesTitleText.postValue(personalityDetailsScreen.name)
        headerToolbarText.postValue(personalityDetailsScreen.name)
        showId.postValue(personalityDetailsScreen.id)
        favoritableItems.postValue(personalityDetailsScreen.favoritableItems)
        categoryType = personalityDetailsScreen.categoryType
        // The feature flag is read on every metadata load, so a changed flag applies on the next
        // fetch.
        maybeEstablishShowcase(DcgFeatureFlags.getFlag("personalShowcaseSeries"),personalityDetailsScreen)
    }
}
