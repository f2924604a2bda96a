/*
 * Puts a Briridor initializer view delegate, built from the application component, into the Dagger
 * set of LifecycleObserver bindings, with one instance for each application scope.
 */
package com.briveria.foxnation.briridor.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.inject.ApplicationScope
import com.briveria.foxnation.briridor.BriridorInitializerViewDelegate
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class BriridorInitializerModule {
    @ApplicationScope
    @Provides
    @IntoSet
    fun provideBriridorInitializerViewDelegate(applicationComponent: ApplicationComponent): LifecycleObserver =
            BriridorInitializerViewDelegate(applicationComponent)
}
