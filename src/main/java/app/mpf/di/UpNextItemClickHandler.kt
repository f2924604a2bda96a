/*
 * Handles a click on an up-next video by recording the selection on the view model, then routing a
 * playback request through its action handler.
 */
package app.mpf.di

import androidx.lifecycle.x0_2
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import playback.session.VideoSessionInteractor

internal class UpNextItemClickHandler(
    private val viewModel: MpfWatchViewModel,
    private val panel: UpNextPanel,
    private val interactor: VideoSessionInteractor
) : (VideoItem) -> Unit {
    override operator fun invoke(item: VideoItem) {
        viewModel.selectUpNextItem(item, panel)
        // The selection is stored before handling, and the provider is asked for a handler anew on
        // every click.
        viewModel.actionHandlerProvider.get()
            .handle(x0_2.a(viewModel), PlayVideoAction(interactor, item))
    }
}
