package state

import app.features2.MutableFeatureState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Keeps one value in three places: the value property, the BehaviorRelay channel and a state flow, all
 * seeded with initialValue.
 */
class ValueHolder<T : Any>(initialValue: T) : MutableFeatureState<T> {

    override var value: T = initialValue

    private val subject: BehaviorRelay<T> = BehaviorRelay.createDefault(initialValue)
    private val mutableStateFlow = MutableStateFlow(initialValue)

    // Read-only view of mutableStateFlow
    private val stateFlow: StateFlow<T> = mutableStateFlow


    /**
     * Returns the channel created at construction, so every caller gets the same instance.
     */
    override fun getChannel(): BehaviorRelay<T> = subject

    // Runs the interface's default handling, then publishes the value to the state flow
    override fun accept(value: T) {
        super.accept(value)
        mutableStateFlow.value = value
    }
}
