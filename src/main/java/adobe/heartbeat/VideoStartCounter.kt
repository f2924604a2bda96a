/*
 * Counts player stream events as video starts, persisted across app runs. Each event from the
 * observed stream reads the stored count from shared preferences and increments it. The new count
 * is reported to the campaign tracker as an attribute and then written back. Analytics events
 * fired directly are ignored.
 */
package adobe.heartbeat

import android.content.SharedPreferences
import campaign.CampaignTracker
import com.valroto.android.video.player.args.PlayerEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

internal class VideoStartCounter(
  private val campaign: dagger.Lazy<CampaignTracker>,
  private val sharedPreferences: dagger.Lazy<SharedPreferences>
) : PlayerAnalyticsListener {

  companion object {
    private const val LOADED_COUNT_KEY = "videoLoadedCount"
    private const val VIDEO_START_ATTRIBUTE = "Number of Video Starts"
  }

  override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
    // do nothing
  }

  override fun observe(
    streamMediaObservable: Observable<PlayerEvent>,
    droppedFramesObservable: Observable<*>
  ): Disposable {
      return CompositeDisposable(
        streamMediaObservable.subscribe {
          // With nothing stored the default is 0, so the first event yields 1.
          val videoLoadedCount = sharedPreferences.get().getInt(LOADED_COUNT_KEY, 0) + 1
          campaign.get().setAttribute(VIDEO_START_ATTRIBUTE, videoLoadedCount)

          val editor = sharedPreferences.get().edit()
          editor.putInt(LOADED_COUNT_KEY, videoLoadedCount)
          // apply writes to disk in the background, but the in-memory preferences update at once,
          // so the next event reads the new count.
          editor.apply()
        }
      )
  }
}
