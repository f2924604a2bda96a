package com.privoza.delta.watch.ui.app.watch

import androidx.lifecycle.Observer

// Observer that ignores every value it receives.
internal object EmptyStringObserver : Observer<String> {
    /**
     * Needed where an observer is required but the emitted strings are not used.
     */
    override fun onChanged(t: String) {
        // Intentionally empty.
    }
}
