/*
 * Keeps the latest watch configuration and content position in a private bundle, refreshed on each
 * event from the subscribed stream, and copies it into saved state on demand.
 */
package app.mpf.di

import android.os.Bundle
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.mpf.PlayerControls
import io.reactivex.disposables.Disposable

class PlayerProgressSaver(
    private val viewModel: PlaybackViewModel,
    private val eventSource: PlayerControls,
) : Policy {

    private val progressBundle = Bundle()
    override fun apply(): Disposable {
        return eventSource.observeVolume().subscribe {
            progressBundle.putParcelable("key_configuration", viewModel.watchConfiguration)
            progressBundle.putLong("VIDEO_PROGRESS", it.contentPosition ?: 0)
        }
    }

    /**
     * Before the first event arrives the private bundle is empty, so nothing is added to outState.
     */
    fun saveState(outState: Bundle) {
        outState.putAll(progressBundle)
    }
}
