package autocapture

import app.heap.autocapture.HeapAutocaptureSource

/**
 * Adds view autocapture to the Heap instance that has started recording.
 */
fun addHeapSource() {
  HeapAutocaptureSource.startRecording()
}
