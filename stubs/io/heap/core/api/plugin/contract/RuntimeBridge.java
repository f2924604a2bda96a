// Stand-in for Heap's Android SDK (io.heap.core), which the registry does not serve.
// A bridge to another runtime inside the app that records through Heap; a pageview keeps the bridge it came from.
package io.heap.core.api.plugin.contract;

public interface RuntimeBridge {
}
