/*
 * Logs a user in with fixed test credentials when a shared preference is switched on. Between
 * create and destroy of its lifecycle owner it listens for preference changes; a change to the
 * watched key that reads true starts an email login, and destroy disposes that login's
 * subscription.
 */
package com.privoza.delta.profile.test

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import com.privoza.delta.profile.ProfileAccountInteractor

//Helper class for UI test run to get user logged in.
class ProfileUITestLoginHelper(
    private val sharedPrefs: SharedPreferences,
    private val profileAccountInteractor: ProfileAccountInteractor
) : LifecycleObserver, OnSharedPreferenceChangeListener {

    /**
     * Begins as an already disposed handle, so onDestroy can call dispose even if no login was
     * ever started.
     */
    private var subscription: Disposable = Disposables.disposed()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        sharedPrefs.registerOnSharedPreferenceChangeListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this)
        subscription.dispose()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "MOCK_PREF_KEY_USER_EMAIL"
            && sharedPrefs.getBoolean("MOCK_PREF_KEY_USER_EMAIL", false)
        ) {
            subscription = profileAccountInteractor
                .loginWithEmail("success_200@mail.example", "PASSWORD_PLACEHOLDER")
                .subscribe()
        }
    }
}
