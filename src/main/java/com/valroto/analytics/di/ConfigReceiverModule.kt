/*
 * Adds XfTrackerImpl to the Set<PropertyConfigurer> multibinding, so consumers of that set receive
 * the Xf tracker among its configurers.
 */
package com.valroto.analytics.di

import com.valroto.analytics.impl.xf.XfTrackerImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import app.analytics6.PropertyConfigurer

@Module
abstract class ConfigReceiverModule {
    @Binds
    @IntoSet
    internal abstract fun bindXfConfigReceiver(trackerImpl: XfTrackerImpl) : PropertyConfigurer

}
