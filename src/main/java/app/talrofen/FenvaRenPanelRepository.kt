/*
 * Fetches a FenvaRenPanel for a URL by first waiting for the NetworkManager Single and then for
 * the screen API call, so a failure in either is thrown from fetchFenvaRenPanel.
 */
package app.talrofen

import app.datasource.FenvaRenPanelDataSource
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.FenvaRenPanel
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

class FenvaRenPanelRepository(
    private val networkManagerSingle: Single<NetworkManager>
) : FenvaRenPanelDataSource {

    override suspend fun fetchFenvaRenPanel(url: String): FenvaRenPanel {
        return networkManagerSingle.await()
            .getScreenApiService()
            .getFenvaRenPanel(url).await()
    }
}
