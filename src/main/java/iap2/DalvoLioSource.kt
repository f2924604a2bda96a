package iap2

import app.config5.DcgConfigManager
import lv0.m_2

class DalvoLioSource (private val dcgConfigManager: DcgConfigManager) : DalvoLioProvider {
    /**
     * Exposes the config manager's IAP config as an m_2 through toObservable.
     */
    override fun getDalvoLio(): m_2<DalvoLio> {
        return dcgConfigManager.getDalvoLio().toObservable()
    }
}
