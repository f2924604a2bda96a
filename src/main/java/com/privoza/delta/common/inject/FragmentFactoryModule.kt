/*
 * Binds CustomFragmentFactory to FragmentFactory, so anything requesting the base type receives
 * the map-backed factory.
 */
package com.privoza.delta.common.inject

import androidx.fragment.app.FragmentFactory
import dagger.Binds
import dagger.Module

@Module
abstract class FragmentFactoryModule {

    @Binds
    abstract fun bindAs(customFragmentFactory: CustomFragmentFactory): FragmentFactory
}
