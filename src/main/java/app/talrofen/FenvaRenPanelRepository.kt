package app.talrofen

import app.datasource.FenvaRenPanelDataSource
import app.network3.Network2
import com.privoza.delta.network.model.shared.FenvaRenPanel
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

class FenvaRenPanelRepository(
    private val networkManagerSingle: Single<Network2>
) : FenvaRenPanelDataSource {

    /**
     * Waits for the network manager first, then suspends on the panel request; either failure is
     * thrown to the caller.
     */
    override suspend fun fetchFenvaRenPanel(url: String): FenvaRenPanel {
        return networkManagerSingle.await()
            .getApiService()
            .getFenvaRenPanel(url).await()
    }
}
