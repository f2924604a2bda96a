/*
 * Supplies the category fragment's dependencies. One HomeScreenViewModel backs both the
 * error-retry and error-reporter bindings, and named values are read from the fragment's argument
 * Bundle. Lifecycle observers are collected into the @ForFragment set that the component exposes.
 * The fragment bound by the component is re-exposed as a plain Fragment, which the argument and
 * view model providers read. Observers that touch categoryRecyclerView receive the lookup as a
 * lambda through the ViewTreeNode, so the view is resolved only when the observer invokes it, not
 * at injection time.
 */
package com.privoza.delta.home.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.autoplay.AutoPlayLifecycleObserver
import com.privoza.delta.autoplay.AutoPlayRecyclerView
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.accessibility.TalkBackStateViewDelegate
import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteDelegate
import com.privoza.delta.home.foundation.view.fragment.SeriesFavoriteRefresh
import app.collection.HomeScreenViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named

import kotlin.jvm.JvmStatic

@Module
abstract class HomeCategoryFragmentModule {

    @Binds abstract fun bindViewTreeNode(node: FragmentNode): ViewTreeNode

    /**
     * Both error bindings resolve to HomeScreenViewModel, and ViewModelProvider hands back the
     * instance already held for the fragment, so retry and reporting act on one view model.
     */
    @Binds abstract fun bindErrorRetryViewModel(viewModel: HomeScreenViewModel): ErrorRetryViewModel<*>

    @Binds abstract fun bindErrorReporterViewModel(viewModel: HomeScreenViewModel): ErrorReporterViewModel<*>

    @Binds abstract fun bindFragment(fragment: HomeCategoryFragment): Fragment

    @Binds abstract fun bindSeriesFavoriteRefresh(delegate: SeriesFavoriteDelegate): SeriesFavoriteRefresh

    @ForFragment @Binds @IntoSet abstract fun bindSeriesFavoriteDelegateObserver(delegate: SeriesFavoriteDelegate): LifecycleObserver

    @Module
    companion object {

        /**
         * A null arguments Bundle falls to "" through the elvis, and Bundle.getString returns null
         * for a missing key, which also becomes "".
         */
        @Provides @JvmStatic @Named("ARG_CONTENT_CACHE_ID") fun provideContentCacheId(fragment: Fragment): String = fragment.run {
            arguments?.getString("ARG_CONTENT_CACHE_ID") ?: ""
        }

        @Provides @JvmStatic @Named("ARG_CONTENT_URL") fun provideContentUrl(fragment: Fragment) = fragment.run {
            arguments?.getString("ARG_CONTENT_URL") ?: ""
        }

        /**
         * Bundle.getInt already returns 0 for a missing key and the elvis covers a null Bundle, so
         * the index is 0 in both cases.
         */
        @Provides @JvmStatic @Named("ARG_SECTION_INDEX") fun provideSectionIndex(fragment: Fragment) = fragment.run {
            arguments?.getInt("ARG_SECTION_INDEX") ?: 0
        }

        @Provides @JvmStatic @Named("ARG_SECTION_NAME") fun provideSectionName(fragment: Fragment) = fragment.run {
            arguments?.getString("ARG_SECTION_NAME") ?: ""
        }

        /**
         * Defaults to false both when the Bundle is null and when the key is absent, since
         * getBoolean returns false for missing keys.
         */
        @Provides @JvmStatic @Named("ARG_IS_CHANNEL") fun provideIsChannel(fragment: Fragment) = fragment.run {
            arguments?.getBoolean("ARG_IS_CHANNEL") ?: false
        }

        /**
         * ViewModelProvider.get returns the view model already stored for this fragment if
         * present, so repeated injection and configuration changes reuse it; the factory runs only
         * on first creation.
         */
        @JvmStatic @Provides fun providesHomeCategoryViewModel(fragment: Fragment, factory: HomeScreenViewModel.Factory): HomeScreenViewModel {
            return ViewModelProvider(fragment, factory).get(HomeScreenViewModel::class.java)
        }

        /**
         * Wrapping the view lookup in a lambda lets the observer be built during injection, before
         * the fragment's view exists; requireViewById runs each time the observer calls it.
         */
        @JvmStatic @Provides @IntoSet @ForFragment fun provideAutoPlayLifecycleObserver(viewTreeNode: ViewTreeNode): LifecycleObserver {
            return AutoPlayLifecycleObserver {
                viewTreeNode.requireViewById<AutoPlayRecyclerView>(R.id.categoryRecyclerView)
            }
        }

        /**
         * Wrapped with enforceWhileStarted before joining the observer set. Like the autoplay
         * observer, it reads categoryRecyclerView lazily through the ViewTreeNode.
         */
        @JvmStatic @Provides @IntoSet @ForFragment fun provideTalkBackStateViewDelegate(
            viewTreeNode: ViewTreeNode,
            accessibilityHelper: AccessibilityHelper
        ): LifecycleObserver {
            return TalkBackStateViewDelegate(
                { viewTreeNode.requireViewById(R.id.categoryRecyclerView) },
                accessibilityHelper
            ).enforceWhileStarted()
        }
    }
}
