/*
 * Shows a network error as an AlertDialog with a title, a message and one neutral button that
 * dismisses it. Callers build it through newInstance, which stores the texts and a cancelable flag
 * in the fragment's arguments. onCreateDialog reads them back through extractArguments before
 * building the dialog. A listener set from outside is told of each dismissal after the superclass
 * handles it.
 */
package com.privoza.delta.network.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

import timber.log.Timber

@Instrumented
class NetworkErrorDialogFragment : DialogFragment(), TraceFieldInterface {

    private var args: Bundle? = null
    /**
     * Assigned only by extractArguments, so that call has to happen before these are read.
     */
    private lateinit var title: String
    private lateinit var body: String
    private lateinit var buttonLabel: String
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var isDialogCancelable: Boolean = true
    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    @JvmField
    var _nr_trace: Trace? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This only logs; requireContext below still throws when no context is attached.
        if (context == null) {
            Timber.e("There was an issue getting the context to present dialog")
        }
        // Must come before the builder, which reads the fields it fills.
        extractArguments()
        return AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(title)
                .setMessage(body)
                .setNeutralButton(buttonLabel) { _, _ ->
                    dismiss()
                }
                .setCancelable(isDialogCancelable)
                .create().apply {
                    // Reuses the flag so a non-cancelable dialog ignores outside taps as well as
                    // back presses.
                    setCanceledOnTouchOutside(isDialogCancelable)
                }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    private fun extractArguments() {
        val args = arguments
        if (args != null) {
            this.args = args
            // A null title, as stored by the two-argument newInstance, comes back as "" because
            // getString returns the default for a null value.
            title = args.getString(TITLE_ARGS, "")
            body = args.getString(BODY_ARGS, "")
            buttonLabel = args.getString(ACTION_ARGS, "")
            // Without a stored value this would be false, but newInstance always writes the flag.
            isDialogCancelable = args.getBoolean(CANCELABLE_ARGS)
        }
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onStop() {
        super.onStop()
    }

    companion object {
        private val TITLE_ARGS = "title_args"
        private val BODY_ARGS = "body_args"
        private val ACTION_ARGS = "action_args"
        private val CANCELABLE_ARGS = "cancelable_args"

        @JvmStatic
        @JvmOverloads
        fun newInstance(title: String?, body: String, action: String, cancelable: Boolean = true): NetworkErrorDialogFragment {
            val fragment = NetworkErrorDialogFragment()
            val args = Bundle()
            args.putString(TITLE_ARGS, title)
            args.putString(BODY_ARGS, body)
            args.putString(ACTION_ARGS, action)
            args.putBoolean(CANCELABLE_ARGS, cancelable)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(body: String, action: String, cancelable: Boolean): NetworkErrorDialogFragment {
            // Passes a null title, which the dialog shows as an empty title.
            return newInstance(null, body, action, cancelable)
        }
    }
}
