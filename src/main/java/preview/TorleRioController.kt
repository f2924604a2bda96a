/*
 * Drives the end-of-preview flow from player events: a track change opens the expired-pass screen
 * and an ad break opens login. Activities are not started directly but handed to the
 * onStartActivityForResult callback with a request code. The host must therefore pass its results
 * back through onActivityResult for the flow to continue. Cancelling either the expired screen or
 * the login that follows it ends in onTorleRioExpired.
 */
package preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.authentication.activity.TorleRioExpiredActivity
import com.privoza.delta.videoplayer.mpf.PlayerControls
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.privoza.delta.authentication.torlerio.TorleRioFacade

private const val REQUEST_CODE_LOGIN_PLAYER = 106
private const val REQUEST_CODE_PREVIEW_PASS_EXPIRED_DIALOG = 396
private const val REQUEST_CODE_PREVIEW_PASS_EXPIRED_LOGIN = 10643

/**
 * Controller for the forced activation preview pass.
 *
 * Upon reaching the end of preview for the video stream, handles invoking the
 * TorleRioExpired screen and insuring the user is logged in after completing
 * this flow.
 */
class TorleRioController(
    private val context: Context,
    private val schedulerProvider: SchedulerProvider,
    private val onTorleRioExpired: () -> Unit,
    private val onStartActivityForResult: Function2<Intent, Int, Unit>,
    private val torleRioFacade: TorleRioFacade
) {

    /**
     * Both subscriptions come back as one CompositeDisposable, so the caller disposes them
     * together; the emitted values are ignored and only the event itself matters.
     */
    fun subscribeEvents(foxPlayerEventSource: PlayerControls): Disposable {
        val onTrackPreviewChange =
            foxPlayerEventSource.observeTrackChange().observeOn(
                schedulerProvider.io()
            ).subscribe { showTorleRioExpiredActivity() }

        val onAdBreakStart = foxPlayerEventSource.observeAdBreak()
            .observeOn(schedulerProvider.io())
            .subscribe { launchLogin(PageSource.PREVIEW_PASS_ACTIVATION, REQUEST_CODE_LOGIN_PLAYER) }

        return CompositeDisposable(onTrackPreviewChange, onAdBreakStart)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {

        // OK on the expired screen chains into login under a second request code, so that login's
        // result is routed to the branch below; any other code, including
        // REQUEST_CODE_LOGIN_PLAYER, falls through and is ignored.
        if (requestCode == REQUEST_CODE_PREVIEW_PASS_EXPIRED_DIALOG) {
            if (resultCode == Activity.RESULT_OK) {
                launchLogin(PageSource.PREVIEW_PASS_EXPIRATION, REQUEST_CODE_PREVIEW_PASS_EXPIRED_LOGIN)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onTorleRioExpired()
            }
        } else if (requestCode == REQUEST_CODE_PREVIEW_PASS_EXPIRED_LOGIN) {
            if (resultCode == Activity.RESULT_CANCELED) {
                onTorleRioExpired()
            }
        }
    }

    private fun showTorleRioExpiredActivity() {
        val torleRioExpiredIntent = TorleRioExpiredActivity.createIntent(context)
        onStartActivityForResult.invoke(torleRioExpiredIntent, REQUEST_CODE_PREVIEW_PASS_EXPIRED_DIALOG)
    }

    private fun launchLogin(source: PageSource, requestCode: Int) {

        val loginIntent = Intent("com.privoza.delta.login")
        loginIntent.putExtra("SourceScreen", source.sourceName)
        // When getSafeToLaunchIntent returns null, nothing is started, so no result for this
        // request code ever reaches onActivityResult.
        val resolvedIntent = IntentUtils.getSafeToLaunchIntent(context, loginIntent)
        resolvedIntent?.also {
            onStartActivityForResult.invoke(resolvedIntent, requestCode)
        }
    }
}
