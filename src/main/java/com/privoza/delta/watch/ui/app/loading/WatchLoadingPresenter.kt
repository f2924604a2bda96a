/*
 * Loads the video for the bound strategy and hands the result to the next watch screen, or shows
 * an error. As a Policy, its apply starts the work and returns the subscription's Disposable, so
 * the caller owns cancellation. On success the loading activity replaces itself with the next
 * screen; on failure it stays behind an error dialog until that is dismissed.
 */
package com.privoza.delta.watch.ui.app.loading

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.privoza.delta.watch.ui.app.loading.loaders.VideoLoader
import com.privoza.delta.watch.ui.app.mpf.MpfWatchActivity
import com.privoza.delta.watch.ui.app.mpf.WatchConfiguration
import com.privoza.delta.watch.ui.app.watch.WatchActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class WatchLoadingPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val videoLoader: VideoLoader,
    private val videoLoadingStrategy: VideoLoadingStrategy
) : Policy {
    /**
     * Loading is subscribed on the io scheduler and both callbacks run on the ui scheduler,
     * because they start activities and show a fragment.
     */
    override fun apply(): Disposable {
        return videoLoader.loadVideo(videoLoadingStrategy)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { playbackTypeWithData ->
                    val nextActivityIntent =
                        if (DcgFeatureFlags.getFlag("mpfEnabled")) {
                            MpfWatchActivity.getStartIntent(
                                activity,
                                WatchConfiguration.Playback(
                                    NavigationOrigin.UNKNOWN,
                                    false,
                                    playbackTypeWithData = playbackTypeWithData
                                )
                            )
                        } else {
                            Intent(activity, WatchActivity::class.java)
                                .putExtra("EXTRA_PLAYBACK_TYPE_WITH_DATA", playbackTypeWithData)
                        }
                    activity.startActivity(nextActivityIntent)
                    // Finishing after the start takes the loading screen off the back stack, so
                    // Back from the watch screen does not return here.
                    activity.finish()
                },
                {
                    // Any load error leads to the same dialog; the throwable itself is not read.
                    ErrorDialogFragment.newInstance(
                        null,
                        stringProvider.getString("previews_error_message"),
                        stringProvider.getString(android.R.string.ok),
                        true,
                        false
                    ).apply {
                        setOnDismissListener {
                            // Dismissing the dialog ends the loading activity, since nothing was
                            // loaded to show.
                            requireActivity().finish()
                        }
                    }.show(activity.supportFragmentManager, "ErrorDialogFragment")
                }
            )
    }
}
