/*
 * Routes endpoint results to overridable callbacks: the two public consumers forward their values
 * to onSuccess and onError, which subclasses override. onError acts only while the activity
 * reference is set, and tearDown clears it. For WATCH, an InvalidResponseException with reason 1
 * opens an error dialog that finishes the activity when dismissed; other errors are only logged.
 */
package com.privoza.delta.network.helper

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.configuration.ExtStringHelper
import com.privoza.delta.network.R
import com.privoza.delta.network.adapter.EndpointResponseConsumerAdapter
import com.privoza.delta.network.endpoints.Endpoint
import com.privoza.delta.network.endpoints.EndpointResponse
import com.privoza.delta.network.fragment.NetworkErrorDialogFragment
import io.reactivex.functions.Consumer
import timber.log.Timber

open class EndpointConsumerHelper<T> constructor(private var activity: FragmentActivity?,
                                                 private val endpoint: Endpoint) {

    val onSuccessConsumer = EndpointResponseConsumerAdapter<T>(Consumer {
        this@EndpointConsumerHelper.onSuccess(it)
    }, endpoint)

    val onErrorConsumer = EndpointResponseConsumerAdapter<Throwable>(Consumer {
        this@EndpointConsumerHelper.onError(it)
    }, endpoint)

    open fun tearDown() {
        activity = null
    }

    open fun onError(endpointResponse: EndpointResponse) {
        activity?.let {
            when (endpoint) {
                // The safe cast gives null for any other throwable type, and run otherwise returns
                // Unit, which is never null, so the elvis branch runs only when the response is
                // not an InvalidResponseException.
                Endpoint.WATCH -> (endpointResponse.response as? InvalidResponseException)?.run {
                    if (reason == 1) {
                        showUnableToConnectDialog()
                    } else {
                        Timber.w("Unable to connect to the endpoint.")
                    }
                } ?: kotlin.run {
                    Timber.w("Unable to connect to the endpoint.")
                }
                else -> {
                    Timber.w("Unable to connect to the endpoint.")
                }
            }
        }
    }

    open fun onSuccess(endpointResponse: EndpointResponse) {

    }

    /**
     * Copies the field to a local first so the dismiss listener still finishes this activity if
     * tearDown runs before the dialog is dismissed.
     */
    private fun showUnableToConnectDialog() {
        val fragmentActivity = activity
        val dialog = NetworkErrorDialogFragment.newInstance(
                ExtStringHelper.getExtString(fragmentActivity, "connectionError_serverTitle", fragmentActivity?.getString(R.string.network_error_dialog_title)),
                ExtStringHelper.getExtString(fragmentActivity, "connectionError_serverMessage", fragmentActivity?.getString(R.string.network_error_message)),
                false
        )
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            fragmentActivity?.finish()
        })
        // With no activity there is no fragment manager, so the dialog is never shown and only a
        // warning is logged.
        fragmentActivity?.supportFragmentManager?.let {
            dialog.show(it, unableToConnectDialogTag)
        } ?: kotlin.run {
            Timber.w("Unable to connect to the endpoint.")
        }
    }

    companion object {

        @JvmStatic
        val unableToConnectDialogTag = "unableToConnect"

        /**
         * Accepts null so callers can tear down a helper that may not exist.
         */
        @JvmStatic
        fun <T> tearDown(helper: EndpointConsumerHelper<T>?) {
            helper?.tearDown()
        }

    }

}
