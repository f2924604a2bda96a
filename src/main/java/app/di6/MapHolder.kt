/*
 * A FragmentFactory that builds fragments from injected providers keyed by fully qualified class
 * name, and falls back to the default reflective instantiation when no provider is registered.
 */
package app.di6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

class MapHolder(fragmentFactoryMap: Map<String, Provider<*>>) : FragmentFactory() {
    private val fragmentFactories: Map<String, Provider<*>> = fragmentFactoryMap
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentFactory = fragmentFactories[className]
        // A provider that returns something other than a Fragment makes this cast throw.
        val fragment = fragmentFactory?.get() as Fragment?
        return fragment ?: super.instantiate(classLoader, className)
    }
}
