/*
 * Adds a builder extension that builds, then creates the resulting fragment.
 */
package app.onboarding4

import androidx.fragment.app.Fragment

abstract class FragmentFactory {

    companion object {
        fun CallToAction.Builder.buildFragment(): Fragment = build().createFragment()
    }
}
