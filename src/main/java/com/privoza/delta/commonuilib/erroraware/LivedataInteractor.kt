/*
 * Forwards values from a LiveData to an ErrorInteractor for as long as a given lifecycle owner is
 * alive. The constructor registers the observer, and the bridge's own handleError only delegates
 * to the wrapped interactor. LiveDataPopupBuilder builds a popup interactor and wires such a
 * bridge to it.
 */
package com.privoza.delta.commonuilib.erroraware

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorInteractor
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.PopupViewInteractor

class LivedataInteractor private constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val liveData: LiveData<*>,
    private val interactor: ErrorInteractor

) : ErrorInteractor(lifecycleOwner.lifecycle) {

    /**
     * Each error posted to the live data is shown by the wrapped interactor; a null value
     * dismisses it.
     */
    init {
        // A value that is not a Throwable is cast to null, so it is handled like a null post.
        liveData.observe(lifecycleOwner, Observer<Any?> { interactor.handleErrorAsync(it as? Throwable) })
    }

    override suspend fun handleError(throwable: Throwable?): Boolean = interactor.handleError(throwable)

    class LiveDataPopupBuilder(
        context: Context,
        private val owner: LifecycleOwner,
        private val liveData: LiveData<*>

    ) : PopupViewInteractor.Builder(context, owner.lifecycle) {

        override fun build(): PopupViewInteractor {
            val interactor = super.build()
            // The bridge is not stored; the observer registered by its constructor keeps it
            // reachable.
            LivedataInteractor(owner, liveData, interactor)
            // The caller gets the popup interactor, not the bridge.
            return interactor
        }
    }

    companion object {
        fun create(fragment: Fragment, liveData: LiveData<*>, interactor: ErrorInteractor): LivedataInteractor {
            // Uses the view lifecycle owner, so observation stops when the fragment's view is
            // destroyed; the view must already exist when this is called.
            return LivedataInteractor(fragment.viewLifecycleOwner, liveData, interactor)
        }

        fun create(activity: AppCompatActivity, liveData: LiveData<*>, interactor: ErrorInteractor): LivedataInteractor {
            return LivedataInteractor(activity, liveData, interactor)
        }
    }
}
