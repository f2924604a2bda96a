package app.heap.autocapture

import android.os.Build
import app.analytics.pageview.SourceInfo
import app.visibility.AppVisibility

/**
 * The source that view autocapture records under. It records once it has been added to the
 * recording Heap instance; its foreground state is the app's visibility.
 */
class HeapAutocaptureSource private constructor() {

  companion object {
    private const val SOURCE_NAME = "android_autocapture"
    private const val SOURCE_VERSION = "0.3.0"

    private val autocaptureSourceInfo: SourceInfo by lazy {
      SourceInfo(SOURCE_NAME, SOURCE_VERSION, "Android ${Build.VERSION.RELEASE}", emptyMap())
    }

    @Volatile
    var isRecording: Boolean = false
      private set

    /** Marks the source as added to the recording Heap instance. */
    fun startRecording() {
      isRecording = true
    }

    fun getSourceInfo(): SourceInfo = autocaptureSourceInfo

    fun isForegrounded(): Boolean = AppVisibility.isForeground()
  }
}
