package heap

import app.logging4.Logger2

/**
 * Throws injected faults of armed types while enabled.
 */
object FaultInjector {

    /**
     * Starts disabled, and nothing here turns it on, so injectFault does nothing until enabled is
     * set.
     */
    private var enabled = false
    private val armedFaults = LinkedHashSet<FaultType>()

    /**
     * Injects a fault of the given type if the injector is enabled and the fault is armed.
     * Note: this disarms the injected fault type.
     *
     * @param faultType The type of fault
     */
    fun injectFault(faultType: FaultType) {
        // The set is not synchronized; concurrent arming and injecting from several threads is not
        // guarded.
        if (enabled && armedFaults.contains(faultType)) {
            Logger2.debug("Injecting fault with name ${faultType.faultName}")
            // disarm this fault type. Only one fault for each arming
            armedFaults.remove(faultType)
            // This is a plain RuntimeException, not HeapException, so handlers catching only
            // HeapException will not see injected faults.
            throw RuntimeException("Injected fault with name ${faultType.faultName}!")
        }
    }

    enum class FaultType(val faultName: String) {
        HEAP_API_CALL_FAULT("heap_api_call_fault"),
        HANDLER_FAULT("handler_fault"),
        ASYNC_DISPATCH_FAULT("async_dispatcher_fault");
    }
}
