/*
 * Builds the sign-up component and returns its fragment; callers must bring the companion
 * extension into scope.
 */
package app.ui.factories

import androidx.fragment.app.Fragment
import com.privoza.delta.auth.inject.SignUpFragmentComponent

abstract class SimpleFragmentBuilders {

    companion object {
        fun SignUpFragmentComponent.Builder.buildFragment(): Fragment {
            return build().getFragment()
        }
    }
}
