package collection.ui

import android.content.Context
import com.privoza.delta.offlinevideo.OfflineVideoRepository

/**
 * What the download service's starter and its notification provider read from the application's graph: the
 * download manager, which is the program's offline video repository (OfflineVideoModule provides the same one).
 */
interface AppComponent {

    fun provideDownloadManager(): OfflineVideoRepository

    companion object {
        fun get(context: Context): AppComponent = object : AppComponent {
            override fun provideDownloadManager(): OfflineVideoRepository = OfflineVideoRepository.get()
        }
    }
}
