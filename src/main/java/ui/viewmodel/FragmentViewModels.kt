/*
 * Static helpers for the help screen: one returns enforceOnStart() of a HelpScreenBinder as a
 * LifecycleObserver, the other fetches a HelpViewModel.
 */
package ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import app.about2.HelpScreenBinder
import app.about2.HelpViewModel
import com.privoza.delta.common.policies.enforceOnStart

abstract class FragmentViewModels  {

    companion object {

        @JvmStatic
        fun HelpScreenBinder.createViewModel(): LifecycleObserver {
            return enforceOnStart()
        }

        @JvmStatic
        fun provideFragmentViewModel(
            fragment: Fragment,
            factory: HelpViewModel.Factory
        ): HelpViewModel {
            // Scoped to the fragment, so repeated calls return the same instance; the factory is
            // used only when none exists yet.
            val viewModelProvider = ViewModelProvider(fragment, factory)
            return viewModelProvider[HelpViewModel::class.java]
        }
    }
}
