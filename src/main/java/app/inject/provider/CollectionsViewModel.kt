package app.inject.provider

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import app.features.FeatureKey
import app.flags.FeatureFlagReader
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the collections screen's action stream, pending deep link and auto-play flag for
 * observers.
 */
class CollectionsViewModel(private val featureFlagReader: FeatureFlagReader) : ViewModel() {

    val state: MutableStateFlow<CollectionsAction> = MutableStateFlow(CollectionsAction.Idle)
    /**
     * Starts empty, so collectors see an empty string until a deep link is emitted.
     */
    val pendingLink: MutableStateFlow<String> = MutableStateFlow("")

    private val autoPlayState: e0_2<Boolean> = e0_2(false)
    val autoPlay: LiveData<Boolean> get() = autoPlayState

    fun setAutoPlayState(state: Boolean) {
        autoPlayState.m(state)
    }

    fun postState(action: CollectionsAction) {
        state.a(action)
    }

    fun isAutoPlayEnabled(): Boolean {
        return featureFlagReader.isEnabled(FeatureKey.ENABLE_AUTO_PLAY)
    }

    /**
     * Suspends, so the caller must run inside a coroutine.
     */
    suspend fun emitPendingLink(collectionIdDeepLink: String) {
        pendingLink.emit(collectionIdDeepLink)
    }

}
