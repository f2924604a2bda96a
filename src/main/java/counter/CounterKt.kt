/*
 * Creates an integer state flow at zero and raises it by one via emit.
 */
package counter

import kotlinx.coroutines.flow.MutableStateFlow

internal fun createCounter(): MutableStateFlow<Int> {
    return MutableStateFlow(0)
}

internal suspend fun MutableStateFlow<Int>.increment() {
    emit(value + 1)
}
