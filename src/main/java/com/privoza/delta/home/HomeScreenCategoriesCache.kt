package com.privoza.delta.home

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.model.shared.item.ScreenItem
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.processors.BehaviorProcessor
import javax.inject.Inject

/**
 * Application-scoped: one cache is shared for the app's life, so every consumer sees the same nav
 * and category state.
 */
@ApplicationScope
class HomeScreenCategoriesCache
    @Inject
    constructor(
        private val homeScreenRepository: HomeScreenRepository,
        private val schedulerProvider: SchedulerProvider,
    ) {
        // Cache states in order: EmptyCache until a fetch starts, LoadingCache while running, then
        // ReadyCache or ErrorCache.
        sealed class CachedItem<T> {
            class EmptyCache<T> : CachedItem<T>()

            class LoadingCache<T> : CachedItem<T>()

            class ReadyCache<T>(item: T, isStale: Boolean = false) : CachedItem<T>() {
                var isStale: Boolean = isStale

                val item: T = item

                fun readFromStash(): T {
                    // Marks the item stale once it has been read, so a consumer can tell it has
                    // already been served.
                    isStale = true
                    return item
                }

                /**
                 * Returns a new ReadyCache so BehaviorProcessor emits a fresh instance; isStale
                 * starts false again.
                 */
                fun updatedReadyCache(
                    item: T,
                ): ReadyCache<T> = ReadyCache(item)
            }

            class ErrorCache<T> : CachedItem<T>()
        }

        private val navCacheProcessor: BehaviorProcessor<CachedItem<List<NavHeader>>> =
            BehaviorProcessor.createDefault(CachedItem.EmptyCache())

        private val categoryCacheProcessor:
            BehaviorProcessor<CachedItem<Map<String, CachedItem<HomeCategoryScreen>>>> =
            BehaviorProcessor.createDefault(CachedItem.EmptyCache())

        // Starts disposed, so didCacheHomeScreenContent reports false until the first fetch
        // subscribes.
        private var fetchDisposable: Disposable = Disposables.disposed()

        /**
         * This will start the caching process for HomeScreen if it not started already.
         */
        fun cacheHomeScreenContent() {
            // Skips a second fetch while one is running or a result (ready, error or loading) is
            // held.
            if (didCacheHomeScreenContent()) return

            navCacheProcessor.offer(CachedItem.LoadingCache())
            categoryCacheProcessor.offer(CachedItem.LoadingCache())

            fetchDisposable =
                homeScreenRepository
                    .navHeaders
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.io())
                    .map { navHeaders -> navHeaders.filter(::isValid).map { navHeader -> NavHeader(navHeader.id.orEmpty(), navHeader.headline.orEmpty(), navHeader.refId) } }
                    .doOnSuccess {
                        // The categories map starts empty here and fills one entry per tab as each
                        // category screen arrives.
                        navCacheProcessor.offer(CachedItem.ReadyCache(it))
                        categoryCacheProcessor.offer(CachedItem.ReadyCache(emptyMap()))
                    }.doOnError {
                        // An error on the nav headers fails both caches, because no categories can
                        // be fetched without them.
                        navCacheProcessor.offer(CachedItem.ErrorCache())
                        categoryCacheProcessor.offer(CachedItem.ErrorCache())
                    }.flatMapObservable { navHeaders ->
                        Observable.fromIterable(navHeaders)
                    }.flatMap(this::cacheHomeScreenCategoryContent)
                    .subscribe({
                        // Safe only because doOnSuccess set ReadyCache before any category entry
                        // arrives; after clearCache the cast would fail, but dispose stops further
                        // entries.
                        with(categoryCacheProcessor.value as CachedItem.ReadyCache) {
                            // Copies the map and replaces the tab's entry, so emitted maps are
                            // never mutated afterwards.
                            val newMap = item.toMutableMap().apply { this[it.tabId] = it.screen }
                            categoryCacheProcessor.offer(updatedReadyCache(newMap))
                        }
                    }, {
                        // Only stream-level errors land here; per-category failures become
                        // ErrorCache entries in the map.
                        categoryCacheProcessor.offer(CachedItem.ErrorCache())
                    })
        }

        /**
         * @return true if HomeScreen was started to cache or been cached then this will return true
         * else it will return false
         */
        fun didCacheHomeScreenContent(): Boolean = !fetchDisposable.isDisposed || navCacheProcessor.value !is CachedItem.EmptyCache

        // Headers without a headline or with a blank refId are dropped before any category is
        // fetched.
        private fun isValid(item: ScreenItem) = !item.headline.isNullOrBlank() && !item.refId.isBlank()

        private fun cacheHomeScreenCategoryContent(navHeader: NavHeader): Observable<CacheMapEntry> =
            homeScreenRepository.getHomeCategoryScreen(navHeader.contentUrl).map {
                CacheMapEntry(navHeader.id, CachedItem.ReadyCache(it))
            }.onErrorReturn { CacheMapEntry(navHeader.id, CachedItem.ErrorCache()) }
                .toObservable()

        private data class CacheMapEntry(
            val tabId: String,
            val screen: CachedItem<HomeCategoryScreen>,
        )

        /**
         * This will provide the [NavHeader]s as a Lists that can be consumed
         * to create tabs or button list section.
         *
         * [CachedItem] allows the consumer to gain the state of caching operation
         * so it can show loading view if [CachedItem.LoadingCache].
         */
        fun getNavFlowable(): Flowable<CachedItem<List<NavHeader>>> = navCacheProcessor

        /**
         * This will provide the [HomeCategoryScreen] map as a Lists that can be consumed
         * to create screens, section or view pager.
         *
         * [CachedItem] allows the consumer to gain the state of caching operation
         * so it can show loading view if [CachedItem.LoadingCache].
         */
        fun getCategoriesFlowable(): Flowable<CachedItem<Map<String, CachedItem<HomeCategoryScreen>>>> =
            categoryCacheProcessor

        /**
         * It will dispose any previous [fetchDisposable] so that previous operation does not keep running.
         * And also will offer [CachedItem.EmptyCache] so that emits new item on cache Observables.
         */
        fun clearCache() {
            // Disposing first stops the running fetch from writing Ready or Error after the Empty
            // reset below.
            fetchDisposable.dispose()
            navCacheProcessor.offer(CachedItem.EmptyCache())
            categoryCacheProcessor.offer(CachedItem.EmptyCache())
        }
    }
