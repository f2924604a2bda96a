/*
 * Hosts the opt-out screen using the legal landing layout, and attaches the injected @ForFragment
 * lifecycle observers to its own lifecycle once it is created.
 */
package com.privoza.delta.legal.optout

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject
import javax.inject.Provider

@FragmentScope
class OptOutFragment @Inject constructor(
    @ForFragment private val lifecycleObservers: Provider<Set<LifecycleObserver>>
) : Fragment(R.layout.fragment_legal_landing) {

    companion object {
        const val QUALIFIED_NAME = "com.privoza.delta.legal.optout.OptOutFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Provider delays building the set until onCreate, so the observers are only created
        // once the fragment exists.
        lifecycleObservers.get().forEach(lifecycle::addObserver)
    }

}
