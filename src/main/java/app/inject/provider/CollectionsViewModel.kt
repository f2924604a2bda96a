/*
 * Holds shared state for a collections screen: a StateFlow of the latest CollectionsAction, a
 * StateFlow of a pending deep-link id that starts empty, and an auto-play flag exposed only as
 * read-only LiveData.
 */
package app.inject.provider

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import kotlinx.coroutines.flow.MutableStateFlow

class CollectionsViewModel(private val featureFlagReader: FeatureFlagReader) : ViewModel() {

    val state: MutableStateFlow<CollectionsAction> = MutableStateFlow(CollectionsAction.Idle)
    val pendingLink: MutableStateFlow<String> = MutableStateFlow("")

    private val autoPlayState: MutableLiveData<Boolean> = MutableLiveData(false)
    val autoPlay: LiveData<Boolean> get() = autoPlayState

    fun setAutoPlayState(state: Boolean) {
        // postValue may be called from any thread, but the value reaches observers later on the
        // main thread, so autoPlay may still show the old value right after this call.
        autoPlayState.postValue(state)
    }

    fun postState(action: CollectionsAction) {
        // StateFlow drops a value equal to the current one, so posting an equal data-class action
        // twice in a row reaches collectors once.
        state.value = action
    }

    fun isAutoPlayEnabled(): Boolean {
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_AUTO_PLAY)
    }

    suspend fun emitPendingLink(collectionIdDeepLink: String) {
        pendingLink.emit(collectionIdDeepLink)
    }

}
