/*
 * Provides HomeFragment's dependencies. A single HomeViewModel, obtained through the fragment's
 * ViewModelProvider, stands behind both the error-retry and error-reporter bindings. The companion
 * also reads an optional NavHeader override from the fragment arguments. It adds the review prompt
 * presenter to the @ForFragment observer set, and builds the MVPD logo repository from two string
 * feature flags read at provision time.
 */
package com.privoza.delta.home.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.appreviewprompt.ReviewPromptPresenter
import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.viewmodel.HomeViewModel
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepository
import com.privoza.delta.mvpd.InteractiveMvpdLogoRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Named

import kotlin.jvm.JvmStatic

@Module
abstract class HomeFragmentModule {

    @Binds abstract fun bindViewTreeNode(node: FragmentNode): ViewTreeNode

    /**
     * Both error bindings point at HomeViewModel, so retry and reporting share the instance held
     * in the fragment's ViewModelStore.
     */
    @Binds abstract fun bindErrorRetryViewModel(viewModel: HomeViewModel): ErrorRetryViewModel<*>

    @Binds abstract fun bindErrorReporterViewModel(viewModel: HomeViewModel): ErrorReporterViewModel<*>

    @Binds abstract fun bindFragment(fragment: HomeFragment): Fragment

    @Module
    companion object {
        @JvmStatic @Provides fun providesHomeViewModel(fragment: Fragment, factory: HomeViewModel.Factory): HomeViewModel {
            return ViewModelProvider(fragment, factory).get(HomeViewModel::class.java)
        }

        /**
         * The result is nullable: a missing Bundle or key yields null, so consumers receive no
         * override in that case.
         */
        @JvmStatic @Provides @Named("args_screen_override") fun providesScreenOverride(fragment: Fragment): NavHeader? {
            return fragment.arguments?.getParcelable("args_screen_override")
        }

        /**
         * The presenter enters the observer set only after being wrapped by enforceWhileStarted.
         */
        @ForFragment @Provides @IntoSet @JvmStatic fun provideReviewPromptObserver(presenter: ReviewPromptPresenter): LifecycleObserver {
            return presenter.enforceWhileStarted()
        }

        @JvmStatic @Provides fun provideInteractiveMvpdLogoRepository(
            fragment: Fragment,
            featureFlagReader: FeatureFlagReader
        ): InteractiveMvpdLogoRepository {
            // Each provision reads both flag values again, since the provider carries no scope
            // annotation. It passes them to the factory in this order: active logo id, then
            // destination.
            return InteractiveMvpdLogoRepositoryImpl.factory(
                featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID),
                featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)
            )
        }
    }
}
