package com.privoza.delta.epg.inject

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.enforceWhileCreated
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.epg.EpgVideoLoadingViewDelegate
import com.privoza.delta.epg.EpgVideoSessionViewDelegate
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.ProfileAccountInteractor
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * Fragment-scoped dependencies of the EPG fragment.
 */
@Module
abstract class EpgFragmentModule {

    companion object {
        /**
         * Playback runs while the fragment is started; stopping it cancels the EPG playback.
         */
        @ForFragment
        @Provides
        @IntoSet
        @JvmStatic
        fun provideEpgVideoSessionViewDelegate(delegate: EpgVideoSessionViewDelegate): LifecycleObserver =
            delegate.enforceWhileStarted()

        @ForFragment
        @Provides
        @IntoSet
        @JvmStatic
        fun provideObserver(delegate: EpgVideoLoadingViewDelegate): LifecycleObserver =
            delegate.enforceWhileStarted()

        /**
         * Scoped so the policy and the fragment receive one shared facade.
         */
        @FragmentScope
        @Provides
        fun provideMpfVideoMetricsFacade(
            context: Application,
            profileManager: Lazy<ProfileManager>,
            segmentWrapper: Lazy<SegmentWrapper>,
            telemetry: Lazy<TelemetryProvider>,
            featureFlagReader: Lazy<FeatureFlagReader>,
            velsaVioProfileApiRxWrapper: Lazy<ProfileAccountInteractor>
        ): MpfVideoMetricsFacade {
            return MpfVideoMetricsFacade(
                context,
                profileManager,
                segmentWrapper,
                telemetry,
                featureFlagReader,
                velsaVioProfileApiRxWrapper
            )
        }

        /**
         * Ties the facade to the fragment's created state through the observer set.
         */
        @ForFragment
        @Provides
        @IntoSet
        fun provideMpfVideoMetricsFacadePolicy(facade: MpfVideoMetricsFacade): LifecycleObserver =
            facade.enforceWhileCreated()

        /**
         * The same client as the application's EPG graph.
         */
        @Provides
        fun provideVelsaVioEpgApiInterface(context: Application): VelsaVioEpgApiInterface =
            FoxEpgModule.provideVelsaVioEpgApiInterface(context)

        /**
         * Stored in the fragment's view model store, so the fragment and its children share one
         * instance.
         */
        @Provides
        fun providesEpgViewModel(fragment: Fragment, factory: EpgViewModel.Factory): EpgViewModel =
            ViewModelProvider(fragment, factory).get(EpgViewModel::class.java)
    }
}
