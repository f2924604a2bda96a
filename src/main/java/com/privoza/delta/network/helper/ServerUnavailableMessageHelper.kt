package com.privoza.delta.network.helper

import android.content.Context
import android.os.Handler
import android.widget.Toast

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.HandlerUtils
import com.privoza.delta.common.util.dispose
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.network.R
import com.privoza.delta.network.receiver.ServerUnavailableBroadcastReceiver

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Shows a shared server-unavailable toast for a configured time, hides it on request, and is
 * driven by show and dismiss callbacks handed to a broadcast receiver.
 */
class ServerUnavailableMessageHelper(
    context: Context,
    stringProvider: StringProvider,
    private val dcgConfigRepository: DcgConfigRepository
) {
    companion object {
        // Prevents multiple banners from being shown (e.g. if multiple calls to the microservice fail simultaneously).
        private var canShowServerUnavailableMessage = true

        @JvmStatic
        fun newInstance(
            context: Context,
            dcgConfigRepository: DcgConfigRepository,
            stringProvider: StringProvider
        ): ServerUnavailableMessageHelper {
            // The constructor takes stringProvider before dcgConfigRepository, so this factory
            // reorders its arguments.
            return ServerUnavailableMessageHelper(
                context.applicationContext,
                stringProvider,
                dcgConfigRepository)
        }

        @JvmStatic
        fun setUp(helper: ServerUnavailableMessageHelper?) {
            // A null helper makes this a no-op, as does tearDown below.
            helper?.setUp()
        }

        @JvmStatic
        fun tearDown(helper: ServerUnavailableMessageHelper?) {
            helper?.tearDown()
        }
    }

    private var isShown = false

    private lateinit var toast: Toast

    private val defaultDuration = 3000L

    private lateinit var disposable: Disposable

    /**
     * Stays at the 3000 ms default until the config emits, and stays there if loading fails.
     */
    private var duration = defaultDuration
    private val context = context.applicationContext
    private val messageText = stringProvider.getString(
        "server_unavailable_message",
        R.string.server_unavailable
    )
    /**
     * The no-argument Handler binds to the creating thread's Looper, so the helper must be built
     * on a thread that has one.
     */
    private val handler = Handler()
    private val receiver = ServerUnavailableBroadcastReceiver(::dismiss, ::show)

    init {
        // Starting the subscription here makes sure disposable is set before tearDown disposes it.
        getBannerDisplayTimeInSeconds()
    }

    private fun getBannerDisplayTimeInSeconds() {
        disposable = dcgConfigRepository.config
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ dcgConfig ->
                duration = dcgConfig.bannerDisplayTimeInSeconds * 1000L
            }, { error ->
                Timber.e(error, "Unable to retrieve the config for the server unavailable message.")
            })
    }

    internal fun show() {
        // The first caller claims the shared flag; later calls do nothing until a dismiss or
        // tearDown gives it back.
        if (canShowServerUnavailableMessage) {
            canShowServerUnavailableMessage = false
            isShown = true
            toast = Toast.makeText(context, messageText, Toast.LENGTH_LONG)
            toast.show()
            // Schedules the automatic dismiss after the current duration, which can be shorter
            // than the toast's own long display time.
            handler.postDelayed({ dismiss() }, duration)
        }
    }

    internal fun dismiss() {
        // Only cancels when this helper's banner is currently showing.
        if (isShown) {
            // Drops the pending automatic dismiss so it cannot run again later.
            HandlerUtils.removeAllCallbacksAndMessages(handler)
            toast.cancel()
            isShown = false
            canShowServerUnavailableMessage = true
        }
    }

    private fun setUp() {
        receiver.register(context)
    }

    private fun tearDown() {
        // Unlike dismiss, this releases the shared flag without cancelling a visible toast, which
        // then stays up until its own timeout.
        disposable.dispose()
        HandlerUtils.removeAllCallbacksAndMessages(handler)
        if (isShown) {
            isShown = false
            canShowServerUnavailableMessage = true
        }
        receiver.unregister(context)
    }
}
