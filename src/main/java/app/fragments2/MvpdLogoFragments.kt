/*
 * Static helpers for a home screen fragment. They build an SSO redirect resolver from two string
 * feature flags, wrap a review prompt presenter in an enforceOnStart observer, fetch the
 * fragment's HomeViewModel and read an optional screen override from the arguments.
 */
package app.fragments2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import app.collection.HomeViewModel
import app.collection.NavHeader
import com.privoza.delta.common.policies.enforceOnStart
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import app.zenralix.entitlement.RedirectResolver
import app.zenralix.entitlement.SsoRedirect
import app.reviewprompt2.ReviewPromptPresenter

abstract class MvpdLogoFragments {
    companion object {

        /**
         * Both flag values are read once, when this is called, and passed to SsoRedirect.create.
         */
        @JvmStatic
        fun mvpdLogoViewModelFactory(
            fragment: Fragment,
            featureFlagReader: FeatureFlagReader
        ): RedirectResolver = SsoRedirect.create(
            featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.ACTIVE_CLICKABLE_MVPD_LOGO_ID),
            featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.CLICKABLE_MVPD_LOGO_DESTINATION)
        )

        @JvmStatic
        fun ReviewPromptPresenter.toPolicyLiveData(): LifecycleObserver {
            return enforceOnStart()
        }

        /**
         * Scoped to the fragment itself under the default key, so each fragment gets exactly one
         * HomeViewModel.
         */
        @JvmStatic
        fun getFragmentViewModel(fragment: Fragment, factory: HomeViewModel.Factory): HomeViewModel {
            return ViewModelProvider(fragment, factory)
                .get(HomeViewModel::class.java)
        }

        @JvmStatic
        fun getScreenOverride(fragment: Fragment): NavHeader? {
            // Returns null when the fragment has no arguments or the key is missing.
            return fragment.arguments?.getParcelable("args_screen_override")
        }
    }
}
