package iap2

import app.config5.DcgConfigManager
import io.reactivex.Observable

class DalvoLioSource (private val dcgConfigManager: DcgConfigManager) : DalvoLioProvider {
    /**
     * Exposes the config manager's IAP config as an Observable through toObservable.
     */
    override fun getDalvoLio(): Observable<DalvoLio> {
        return dcgConfigManager.getDalvoLio().toObservable()
    }
}
