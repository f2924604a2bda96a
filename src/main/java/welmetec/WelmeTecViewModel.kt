package welmetec

import config.ConfigRepository
import welmetec.WelmeTecItem.Companion.toLegalItem
import lv0.m_2
import lv0.v_2
import rl0.c_2

internal class WelmeTecViewModel(configRepo: ConfigRepository) {

    private val refreshSubject: c_2<Unit> = c_2.g()
    /**
     * Title and items both derive from the same config, so they update whenever the config emits.
     */
    val titleObservable: v_2<String> = configRepo.getConfig().w { it.welmeTecConfig.title }
    val itemsObservable: v_2<List<WelmeTecItem>> = configRepo.getConfig().w { config ->
        config.welmeTecConfig.links.map { it.toLegalItem() }
    }
    val refreshObservable: m_2<Unit> = refreshSubject

    /**
     * Called on a cookie policy click; the binder turns the emission into a navigation.
     */
    fun refresh() {
        refreshSubject.accept(Unit)
    }
}
