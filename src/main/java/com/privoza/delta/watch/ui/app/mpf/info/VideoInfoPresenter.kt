/*
 * Connects the video info view to the watch view model. Calling apply first sets the view's go-to
 * action and then subscribes to the view model's video info stream on the main thread. Each status
 * either shows a new rendering or decides whether the view stays visible. The returned Disposable
 * owns that subscription, so the caller must dispose of it to stop updates. The go-to action and
 * the detail-screen launch both end by cancelling the active video session through the interactor.
 */
package com.privoza.delta.watch.ui.app.mpf.info

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class VideoInfoPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    private val viewModel: MpfWatchViewModel,
    private val videoSessionInteractor: VideoSessionInteractor
) : Policy {
    override fun apply(): Disposable {
        // The view must exist in the activity's current layout; if the lookup returns null, the
        // next call fails with a null pointer exception.
        val videoInfoView = activity.findViewById<VideoInfoView>(R.id.videoInfoView)
        videoInfoView.setGoToAction {
            // When playback was opened from the detail screen, no new screen is launched and only
            // the active session is cancelled.
            if (it.navigationOrigin == NavigationOrigin.DETAIL_SCREEN) {
                videoSessionInteractor.cancelActiveVideoSession()
            } else {
                navigateToDetailScreen(activity, it.seriesScreenUrl)
            }
        }
        return viewModel.videoInfo
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only a success replaces the rendering, so the last good model stays in the view
                // through later non-success statuses.
                if (it is Status.Success) {
                    videoInfoView.isVisible = true
                    videoInfoView.rendering = it.model
                } else {
                    // Only Error statuses are logged; any other non-success status just updates
                    // visibility.
                    if (it is Status.Error) Timber.e(it.error, "failed to render video info")
                    // Keep showing a previously rendered video info, hide the view otherwise
                    videoInfoView.isVisible = videoInfoView.rendering != null
                }
            }
    }

    private fun navigateToDetailScreen(activity: Activity, seriesScreenUrl: String) {
        val intent = Intent().apply {
            data = Uri.parse(seriesScreenUrl)
            // The action comes from a string resource, and the package set below limits the intent
            // to this app.
            action = activity.getString(R.string.intent_action_navigate_to_detail_screen)
            `package` = activity.packageName
        }

        // On a null result the user gets a generic error toast and the video session keeps
        // running; the session is cancelled only after startActivity has been called.
        val safeIntent = IntentUtils.getSafeToLaunchIntent(activity, intent)
        if (safeIntent == null) {
            Toast.makeText(activity, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_SHORT).show()
        } else {
            activity.startActivity(safeIntent)
            videoSessionInteractor.cancelActiveVideoSession()
        }
    }
}
