/*
 * Loads the home screen's tab list and each tab's category screen, then exposes both through
 * BehaviorSubjects as Empty, Loading, Ready or Error states. refresh fetches the screens first and
 * publishes them along with an empty Ready map. It then requests every tab's screen and merges
 * each result into that map as it arrives. clear cancels the work and returns both subjects to
 * Empty, which is what allows the next refresh to run.
 */
package app.callback

import app.collection.NavHeader
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.model.shared.item.ScreenItem
import home.HomeScreenRepository
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject

class HomeScreenCategoriesCache(
    private val homeScreenRepository: HomeScreenRepository,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Both subjects start as EmptyCache, so subscribers receive a state immediately.
     */
    private val screensCache = BehaviorSubject.createDefault<CachedItem>(CachedItem.EmptyCache())
    private val categoryMapCache = BehaviorSubject.createDefault<CachedItem>(CachedItem.EmptyCache())

    /**
     * Starts disposed so that, together with the Empty caches, a first refresh is allowed to run.
     */
    private var disposable: Disposable = Disposables.disposed()

    fun getScreensObservable(): io.reactivex.Observable<CachedItem> = screensCache
    fun getCategoryMapObservable(): io.reactivex.Observable<CachedItem> = categoryMapCache

    fun refresh() {
        // A refresh is skipped while a subscription is live, and also after one has finished and
        // left screensCache non-Empty. Only clear makes refresh run again.
        if (isActive()) {
            return
        }

        screensCache.onNext(CachedItem.LoadingCache())
        categoryMapCache.onNext(CachedItem.LoadingCache())

        // Screens missing a headline or refId are dropped before they become NavHeaders. A null id
        // becomes an empty string.
        val screensObservable = homeScreenRepository.getScreens()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .map { it.filter(::hasHeadlineAndRefId).map { screenItem -> NavHeader(screenItem.id ?: "", screenItem.headline ?: "", screenItem.refId) } }
            .doOnSuccess {
                // The empty Ready map must be published here, before any tab entry is merged,
                // because the subscriber below casts the current map state to ReadyCache.
                screensCache.onNext(CachedItem.ReadyCache(it))
                categoryMapCache.onNext(CachedItem.ReadyCache(emptyMap<String, CachedItem>()))
            }.doOnError {
                screensCache.onNext(CachedItem.ErrorCache())
                categoryMapCache.onNext(CachedItem.ErrorCache())
            }.flatMapObservable(ListToObservable)
            .flatMap { navHeader ->
                homeScreenRepository.getCategoryScreen(navHeader.contentUrl)
                    .map(MapScreenToCacheEntry(navHeader))
                    .onErrorReturn { CacheMapEntry(navHeader.id, CachedItem.ErrorCache()) }
                    .toObservable()
            }

        disposable = screensObservable.subscribe(
            { data ->
                @Suppress("UNCHECKED_CAST")
                val readyCache = categoryMapCache.value as CachedItem.ReadyCache<Map<String, CachedItem>>
                // Merges into a copy. For example, {a: Ready} plus the entry (b, Error) gives {a:
                // Ready, b: Error}, which is emitted as a new ReadyCache.
                val cacheMap = readyCache.value.toMutableMap()
                cacheMap[data.tabId] = data.screen
                categoryMapCache.onNext(readyCache.copyWithValue(cacheMap))
            },
            { categoryMapCache.onNext(CachedItem.ErrorCache()) }
        )
    }

    fun clear() {
        disposable.dispose()
        screensCache.onNext(CachedItem.EmptyCache())
        categoryMapCache.onNext(CachedItem.EmptyCache())
    }

    /**
     * True while work is running or while screens hold any Loading, Ready or Error state.
     */
    fun isActive(): Boolean = !disposable.isDisposed || screensCache.value !is CachedItem.EmptyCache

    private fun hasHeadlineAndRefId(it: ScreenItem?): Boolean = !(it?.headline.isNullOrBlank() || it?.refId.isNullOrBlank())

    sealed class CachedItem {

        class EmptyCache : CachedItem()

        class LoadingCache : CachedItem()

        class ErrorCache : CachedItem()

        // Carries a value together with a consumed flag. consume returns the value and sets the
        // flag.
        class ReadyCache<out T>(value: T, private var consumed: Boolean = false) : CachedItem() {

            val value: T = value

            fun hasBeenConsumed() = consumed

            fun consume(): T? = value.apply { consumed = true }

            /**
             * The copy starts unconsumed, whatever the flag on this instance says.
             */
            fun <U> copyWithValue(value: U): ReadyCache<U> {
                return ReadyCache(value)
            }
        }
    }

    /**
     * tabId is the NavHeader id, which is used as the key in the category map.
     */
    internal data class CacheMapEntry(val tabId: String, val screen: CachedItem)
}
