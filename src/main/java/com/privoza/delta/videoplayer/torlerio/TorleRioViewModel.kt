/*
 * Turns subtitle-preview player events into screen launches and routes their results back. The
 * host must keep the Disposable from attach and pass its activity results to onActivityResult. An
 * expiry event opens the expired screen. Accepting it opens login, and cancelling either that
 * screen or the login after it calls onTorleRioExpired. A sign-in click opens login under its own
 * request code, whose result nothing here handles.
 */
package com.privoza.delta.videoplayer.torlerio

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.authentication.activity.TorleRioExpiredActivity
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The three request codes must stay distinct, since onActivityResult tells the launches apart only
 * by these values.
 */
private const val REQUEST_LOGIN = 106
private const val REQUEST_EXPIRED = 396
private const val REQUEST_LOGIN_AFTER_EXPIRED = 10643
private const val SOURCE_SCREEN = "SourceScreen"
private const val GO_TO_LOGIN = "com.privoza.delta.login"

class TorleRioViewModel(private val context: Context, private val schedulerProvider: SchedulerProvider, private val onTorleRioExpired: () -> Unit, private val onStartActivityForResult: (Intent, Int) -> Unit, private val torleRioFacade: TorleRioFacade) {

    /**
     * Both subscriptions are delivered on the UI scheduler and live in one CompositeDisposable, so
     * disposing the returned value ends both.
     */
    fun attach(foxPlayerEventSource: FoxPlayerEventSource): Disposable {
        return CompositeDisposable().apply {
            add(
                foxPlayerEventSource.onTorleRioExpired()
                    .observeOn(schedulerProvider.ui())
                    .subscribe { showTorleRioExpiredActivity() })
            add(
                foxPlayerEventSource.onMvpdSignInClicked()
                    .observeOn(schedulerProvider.ui())
                    .subscribe { startLogin(PageSource.PREVIEW_PASS_ACTIVATION, REQUEST_LOGIN) })
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            // Only a cancelled login ends the preview here; any other result, such as RESULT_OK,
            // does nothing further.
            REQUEST_LOGIN_AFTER_EXPIRED -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    onTorleRioExpired()
                }
            }
            REQUEST_EXPIRED -> {
                // Accepting the expired screen leads to login; cancelling ends the preview.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        startLogin(PageSource.PREVIEW_PASS_EXPIRATION, REQUEST_LOGIN_AFTER_EXPIRED)
                    }
                    Activity.RESULT_CANCELED -> {
                        onTorleRioExpired()
                    }
                }
            }
        }
    }

    private fun showTorleRioExpiredActivity() {
        val intent = TorleRioExpiredActivity.createIntent(context)
        onStartActivityForResult(intent, REQUEST_EXPIRED)
    }

    private fun startLogin(fromSource: PageSource, requestCode: Int) {
        val intent = Intent(GO_TO_LOGIN).putExtra(SOURCE_SCREEN, fromSource.sourceName)
        // When getSafeToLaunchIntent yields null, no activity starts, so no result for this
        // request code ever reaches onActivityResult.
        IntentUtils.getSafeToLaunchIntent(context, intent)?.let {
            onStartActivityForResult(it, requestCode)
        }
    }

}
