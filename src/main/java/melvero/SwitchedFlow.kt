/*
 * Exposes a flow that follows a Boolean switcher: each new switcher value cancels the current
 * inner flow and emits everything from the newly chosen one.
 */
package melvero

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class SwitchedFlow<T>(switcher: Flow<Boolean>, private val newFlow: suspend (Boolean) -> Flow<T>) {

    val combinedFlow: Flow<T> = switcher
        .transformLatest { isSwitched ->
            val newFlow = newFlow(isSwitched)
            emitAll(newFlow)
        }
}
