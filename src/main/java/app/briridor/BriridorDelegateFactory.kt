package app.briridor

import androidx.lifecycle.t_2
import com.privoza.delta.inject.AppComponent
import com.briveria.foxnation.briridor.BriridorInitializerViewDelegate

class BriridorDelegateFactory {
    /**
     * Returned as t_2 so callers do not depend on the concrete delegate type.
     */
    fun createBriridorDelegate(applicationComponent: AppComponent): t_2 = BriridorInitializerViewDelegate(applicationComponent)
}
