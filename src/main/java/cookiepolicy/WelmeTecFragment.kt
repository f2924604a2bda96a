/*
 * Shows the legal landing layout. On each onCreate it adds every LifecycleObserver from the
 * injected Provider to the fragment's lifecycle, so those observers receive its later events.
 */
package cookiepolicy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import resources.R

class WelmeTecFragment(private val lifecycleObservers: javax.inject.Provider<Set<LifecycleObserver>>) : Fragment(R.layout.fragment_legal_landing) {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val observers = lifecycleObservers.get()
        val lifecycle = lifecycle
        for (observer in observers) {
            lifecycle.addObserver(observer)
        }
    }
}
