/*
 * Builds fragments through the injected map of class name to provider, which lets registered
 * fragments receive constructor dependencies. Any class name missing from the map falls back to
 * the default reflective FragmentFactory.
 */
package com.privoza.delta.common.inject

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

class CustomFragmentFactory @Inject constructor(
    private val fragmentFactoryMap: Map<String, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return fragmentFactoryMap[className]?.get() ?: super.instantiate(classLoader, className)
    }
}
