/*
 * Binds a watch screen's video info panel to the view model's end-card renderings. apply sets the
 * panel's go-to action and subscribes to renderings on the main thread. Each success shows the
 * panel and replaces its rendering, while errors and other statuses keep the panel visible only if
 * it already holds a rendering. The caller owns the returned Disposable and must dispose of it to
 * stop updates.
 */
package app.videoinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.mpf.di.MpfWatchViewModel
import app.resources10.ResourceIds
import app.resources10.StringResourceIds
import app.util6.IntentUtils
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoView
import content.ContentType
import io.reactivex.disposables.Disposable
import logging.Logger2
import playback.session.VideoSessionInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import app.result.Status2

class VideoInfoBinder(
  private val activity: AppCompatActivity,
  private val viewModel: MpfWatchViewModel,
  private val videoSessionInteractor: VideoSessionInteractor
) : Policy {
  /**
   * Builds an intent limited to this app's package, with the URL as data and the
   * navigate-to-detail action. If IntentUtils.resolve yields null, it only shows a generic error
   * toast and playback keeps running.
   */
  private fun startDetailScreen(activity: Activity, url: String) {
    val intent = Intent()
    intent.data = Uri.parse(url)
    intent.action = activity.getString(StringResourceIds.intent_action_navigate_to_detail_screen)
    intent.`package` = activity.packageName
    val hydratedIntent = IntentUtils.resolve(activity, intent)
    if (hydratedIntent == null) {
      Toast.makeText(
        activity,
        ResourceStrings.context.getString(StringResourceIds.msg_error_generic),
        Toast.LENGTH_SHORT
      ).show()
    } else {
      activity.startActivity(hydratedIntent)
      // Playback is stopped only after the detail activity has been started.
      videoSessionInteractor.stopPlayback()
    }
  }

  override fun apply(): Disposable {
    val videoInfoView: VideoInfoView = activity.findViewById(ResourceIds.videoInfoView)
    // For DETAIL_SCREEN content the action only stops playback; any other content type opens the
    // detail screen for its URL.
    videoInfoView.setGoToAction {
      if (it.contentType == ContentType.DETAIL_SCREEN) {
        videoSessionInteractor.stopPlayback()
      } else {
        startDetailScreen(activity, it.url)
      }
    }
    // observeOn moves the view updates to the main thread, whatever thread the renderings are
    // emitted on.
    return viewModel.endCardRenderings.observeOn(AndroidSchedulers.mainThread())
      .subscribe { status ->
        when (status) {
          is Status2.SuccessStatus<*> -> {
            videoInfoView.visibility = View.VISIBLE
            // This unchecked cast throws ClassCastException if the success value is not a
            // VideoInfoRendering.
            videoInfoView.rendering = status.value as VideoInfoRendering
          }

          is Status2.ErrorStatus -> {
            Logger2.appLogger.error(status.error, "failed to render video info")
            // The error is logged, and a rendering shown earlier stays visible instead of being
            // hidden.
            videoInfoView.visibility =
              if (
                videoInfoView.getRendering() != null
              ) {
                View.VISIBLE
              } else {
                View.GONE
              }
          }

          else -> {
            // Any other status hides the panel only when nothing has been rendered yet.
            videoInfoView.visibility =
              if (
                videoInfoView.getRendering() != null
              ) {
                View.VISIBLE
              } else {
                View.GONE
              }
          }
        }
      }
  }
}
