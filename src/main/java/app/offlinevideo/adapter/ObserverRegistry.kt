package app.offlinevideo.adapter

import com.privoza.delta.common.JsonConverter
import com.briridor.virtuososdk.client.Observers.IObserver
import logging.AppLogger
import downloadobservers.BackplaneObserver
import downloadobservers.DownloadObserver
import downloadobservers.EngineObserver
import downloadobservers.SegmentedAssetObserver

/**
 * A class to map app's observers to Briridor ones
 */
object ObserverRegistry {
    // keeps the same observer instance for a DownloadObserver
    private val observers = mutableMapOf<DownloadObserver, IObserver>()

    /**
     * Observer types with no adapter get an empty IObserver, so registration still receives a
     * value.
     */
    private fun createObserver(obs: DownloadObserver, parser: JsonConverter): IObserver {

        return when (obs) {
            is SegmentedAssetObserver -> SegmentedAssetObserverBridge(obs, parser)
            is BackplaneObserver -> BackplaneObserverAdapter(obs)
            is EngineObserver -> EngineObserverAdapter(obs)
            else -> {
                AppLogger.log("unexpected observer type: $obs")
                object : IObserver {}
            }
        }
    }

    /**
     * Returns the same wrapper each time for the same observer, so a later unregister can pass the
     * instance that was registered.
     */
    fun getObserver(obs: DownloadObserver, parser: JsonConverter): IObserver =
        observers.getOrPut(obs) {
            createObserver(obs, parser)
        }

    /**
     * Removes the observer from the registry and returns the removed instance,
     * if present.
     */
    fun removeObserver(obs: DownloadObserver): IObserver? =
        observers.remove(obs)
}
