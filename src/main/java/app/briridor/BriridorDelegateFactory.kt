package app.briridor

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.inject.AppComponent
import com.briveria.foxnation.briridor.BriridorInitializerViewDelegate

class BriridorDelegateFactory {
    /**
     * Returned as LifecycleObserver so callers do not depend on the concrete delegate type.
     */
    fun createBriridorDelegate(applicationComponent: AppComponent): LifecycleObserver = BriridorInitializerViewDelegate(applicationComponent)
}
