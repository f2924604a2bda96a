/*
 * Holds one boolean feature state and exposes it both through an Rx relay and a StateFlow, with
 * both seeded from the constructor value.
 */
package toggle

import app.features2.MutableFeatureState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.jakewharton.rxrelay2.BehaviorRelay

class ToggleStore(private var enabled: Boolean): MutableFeatureState {
    /**
     * BehaviorRelay replays its latest value, so a new subscriber gets the current state at once.
     */
    override val channel: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(enabled)
    private val mutableFlow = MutableStateFlow(enabled)

    // Read-only view of mutableFlow
    private var flow: StateFlow<Boolean> = mutableFlow

    override fun getValue(): Boolean = enabled

    /**
     * Changes only the backing field, while channel and mutableFlow keep their old values, unlike
     * accept.
     */
    override fun setValue(value: Boolean) {
        enabled = value
    }

    override fun accept(value: Boolean) {
        super.setAndEmit(value)
        mutableFlow.value = value
    }
}
