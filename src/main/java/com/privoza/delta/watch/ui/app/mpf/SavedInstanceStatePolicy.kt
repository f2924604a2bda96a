/*
 * Keeps a running snapshot of the current watch configuration and content position, refreshed on
 * every player content tick, and copies it into the fragment's saved state on request. apply must
 * have run, and its subscription must still be live, for the snapshot to fill. A save that comes
 * before the first tick copies nothing.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.os.Bundle
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class SavedInstanceStatePolicy @Inject constructor(
    private val viewModel: MpfWatchViewModel,
    private val eventSource: FoxPlayerEventSource
) : Policy {

    // Latest playback state, copied into the saved instance state on demand
    private val bundle = Bundle()

    fun onSaveInstanceState(outState: Bundle) {
        outState.putAll(bundle)
    }

    override fun apply(): Disposable {
        return eventSource
            .onPlayerContentTick()
            .subscribe { onTick ->
                bundle.putParcelable(
                    KEY_CONFIGURATION,
                    viewModel.currentWatchConfig
                )
                // A tick with no content position stores 0.
                bundle.putLong("VIDEO_PROGRESS", onTick.contentPosition ?: 0)
            }
    }
}

/**
 * Top-level, so other code can read the saved configuration back from a restored Bundle under the
 * same key.
 */
const val KEY_CONFIGURATION = "key_configuration"
