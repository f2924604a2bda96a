/*
 * Supplies lifecycle policies for the player presenters, builds the video metrics facade with a
 * policy attached to it, and gets the fragment-scoped EpgViewModel. The presenter policies both
 * come from enforceOnStart, while the facade policy comes from enforceOnCreate.
 */
package epg.injection

import android.app.Application
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import app.di5.Supplier
import app.epg5.PlayerLoadingIndicatorPresenter
import app.epg5.PlayerPresenter
import app.playback2.EpgViewModel
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.common.policies.enforceOnCreate
import com.privoza.delta.common.policies.enforceOnStart
import com.privoza.delta.featureflag.reader.FeatureFlagReader

abstract class MetricsViewModelFactory {
    companion object {
        @JvmStatic
        fun PlayerPresenter.viewModelPolicy(): LifecycleObserver {
            return enforceOnStart()
        }

        @JvmStatic
        fun PlayerLoadingIndicatorPresenter.viewModelPolicyOf(): LifecycleObserver {
            return enforceOnStart()
        }

        fun createMetricsFacade(
            context: Application,
            profileManager: Supplier<ProfileManager>,
            segmentWrapper: Supplier<SegmentWrapper>,
            telemetryProvider: Supplier<TelemetryProvider>,
            featureFlagReader: Supplier<FeatureFlagReader>,
            velsaVioProfileApiRxWrapper: Supplier<VelsaVioProfileApiRxWrapper>,
            sharedPreferences: Supplier<SharedPreferences>,
            foxCampaign: Supplier<FoxCampaign>
        ): MpfVideoMetricsFacade {
            // Each Supplier is passed to the facade unchanged and in the same order, so the facade
            // decides when, and whether, each dependency is obtained.
            return MpfVideoMetricsFacade(
                context,
                profileManager,
                segmentWrapper,
                telemetryProvider,
                featureFlagReader,
                velsaVioProfileApiRxWrapper,
                sharedPreferences,
                foxCampaign
            )
        }

        fun createFacadePolicy(facade: MpfVideoMetricsFacade): LifecycleObserver {
            // The facade must be created first, since the policy is built from that instance.
            return facade.enforceOnCreate()
        }

        fun createFragmentViewModel(
            fragment: Fragment,
            factory: EpgViewModel.EpgViewModelFactory
        ): EpgViewModel {
            // Scoped to the given fragment itself, unlike parentFragmentViewModel, which scopes
            // the shared EpgViewModel to the parent fragment.
            return ViewModelProvider(
                fragment,
                factory
            ).get(EpgViewModel::class.java)
        }
    }
}
