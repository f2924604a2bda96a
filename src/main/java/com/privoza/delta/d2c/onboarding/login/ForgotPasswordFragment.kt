/*
 * Shows the forgot-password layout and, in onCreate, adds each lifecycle observer from the
 * injected provider to the fragment's lifecycle, so screen behaviour sits in those observers.
 */
package com.privoza.delta.d2c.onboarding.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.datamanager.D2CScreenRepository
import javax.inject.Inject

class ForgotPasswordFragment @Inject constructor(@ForFragment private val lifecycleObservers:
                                                 javax.inject.Provider<Set<@JvmSuppressWildcards LifecycleObserver>>) : Fragment(R.layout.fragment_forgot_password) {

    companion object {}

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is resolved only once the fragment is created; an empty set registers
        // nothing.
        val observers = lifecycleObservers.get()
        for (observer in observers){
            lifecycle.addObserver(observer)
        }
    }
}
