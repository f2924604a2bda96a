/*
 * Shows an AlertDialog built from strings passed as fragment arguments, and reports button clicks,
 * cancel and dismiss to listeners obtained in onAttach through getParentAs. newInstance packs the
 * title, message, button labels and an optional style into a Bundle. onCreate reads them back into
 * fields, and onCreateDialog picks a builder with or without that style before
 * createDialogFromBuilder adds the non-blank parts. Listeners are cleared in both onDestroyView
 * and onDetach. Every callback carries the fragment tag, so one parent can tell several dialogs
 * apart.
 */
package com.privoza.delta.commonuilib.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.commonuilib.extension.getParentAs

class SimpleDialogFragment : DialogFragment() {

    // Listeners

    private var onPositiveButtonClickListener: OnPositiveButtonClickListener? = null
    private var onNegativeButtonClickListener: OnNegativeButtonClickListener? = null
    private var onNeutralButtonClickListener: OnNeutralButtonClickListener? = null
    private var onCancelListener: OnCancelListener? = null
    private var onDismissListener: OnDismissListener? = null

    // Dialog UI attributes

    private var title: String? = null
    private var message: String? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null
    private var neutralButton: String? = null

    /**
     * Null unless an Int was stored under ARG_STYLE; null selects the builder's default theme.
     */
    private var style: Int? = null

    /**
     * Each string is applied only when non-null and not blank, so "" or "  " leaves that part out.
     * For example, only positiveButton = "OK" gives a one-button dialog with no title or message.
     * Each click goes first to ViewInstrumentation.onDialogClick and then to the listener with the
     * tag.
     */
    private fun createDialogFromBuilder(builder: AlertDialog.Builder): Dialog {
        // Check if has title to apply
        title?.let {
            if (it.isNotBlank()) {
                builder.setTitle(it)
            }
        }

        // Check if has message to apply
        message?.let {
            if (it.isNotBlank()) {
                builder.setMessage(it)
            }
        }

        // Check if has positive button
        positiveButton?.let {
            if (it.isNotBlank()) {
                // The listener field is read when the click happens, not when the dialog is built,
                // so a listener cleared later receives nothing.
                builder.setPositiveButton(it) { dialog, which ->
                    ViewInstrumentation.onDialogClick(dialog, which)
                    onPositiveButtonClickListener?.onSimpleDialogPositiveButtonClicked(tag)
                }
            }
        }

        // Check if has negative button
        negativeButton?.let {
            if (it.isNotBlank()) {
                builder.setNegativeButton(it) { dialog, which ->
                    ViewInstrumentation.onDialogClick(dialog, which)
                    onNegativeButtonClickListener?.onSimpleDialogNegativeButtonClicked(tag)
                }
            }
        }

        // Check if has neutral button
        neutralButton?.let {
            if (it.isNotBlank()) {
                builder.setNeutralButton(it) { dialog, which ->
                    ViewInstrumentation.onDialogClick(dialog, which)
                    onNeutralButtonClickListener?.onSimpleDialogNeutralButtonClicked(tag)
                }
            }
        }

        return builder.create()
    }

    // LifeCycle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each interface is resolved on its own, so a parent may implement any subset; the rest
        // stay null and their events are dropped.
        onPositiveButtonClickListener = getParentAs(OnPositiveButtonClickListener::class.java)
        onNegativeButtonClickListener = getParentAs(OnNegativeButtonClickListener::class.java)
        onNeutralButtonClickListener = getParentAs(OnNeutralButtonClickListener::class.java)
        onCancelListener = getParentAs(OnCancelListener::class.java)
        onDismissListener = getParentAs(OnDismissListener::class.java)
    }

    /**
     * Only cancellation reaches this method, not button clicks, which report through their own
     * listeners.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onSimpleDialogCancel(tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field stays null and the dialog has no title, message or
        // buttons.
        arguments?.let {
            title = it.getString(ARG_TITLE)
            message = it.getString(ARG_MESSAGE)
            positiveButton = it.getString(ARG_POSITIVE_BUTTON)
            negativeButton = it.getString(ARG_NEGATIVE_BUTTON)
            neutralButton = it.getString(ARG_NEUTRAL_BUTTON)
            // Reading through the untyped getter and a safe cast yields null for a missing key,
            // where getInt would give 0 and pass 0 as a theme.
            style = it[ARG_STYLE] as? Int?
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment has no context when the dialog is requested.
        val context = context ?: throw IllegalArgumentException("Context cannot be null on dialog creation!")
        // The style value is passed as the theme resource for the AlertDialog.
        val builder = style?.let { AlertDialog.Builder(context, it) } ?: AlertDialog.Builder(context)
        return createDialogFromBuilder(builder)
    }

    /**
     * Drops the references to the parent; onDetach repeats this, so either path leaves no listener
     * held.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        onCancelListener = null
        onDismissListener = null
        onNegativeButtonClickListener = null
        onNeutralButtonClickListener = null
        onPositiveButtonClickListener = null
    }

    override fun onDetach() {
        super.onDetach()

        onCancelListener = null
        onDismissListener = null
        onPositiveButtonClickListener = null
        onNegativeButtonClickListener = null
        onNeutralButtonClickListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onSimpleDialogDismiss(tag)
    }

    /**
     * Each callback receives the fragment tag, which is null when the dialog was shown without
     * one.
     */
    interface OnPositiveButtonClickListener {
        fun onSimpleDialogPositiveButtonClicked(tag: String?)
    }

    interface OnNegativeButtonClickListener {
        fun onSimpleDialogNegativeButtonClicked(tag: String?)
    }

    interface OnNeutralButtonClickListener {
        fun onSimpleDialogNeutralButtonClicked(tag: String?)
    }

    interface OnCancelListener {
        fun onSimpleDialogCancel(tag: String?)
    }

    interface OnDismissListener {
        fun onSimpleDialogDismiss(tag: String?)
    }

    companion object {

        /**
         * Defaults give a cancelable, empty dialog. cancelable is set on the fragment itself
         * rather than in the Bundle.
         */
        fun newInstance(
            title: String? = null,
            message: String? = null,
            positiveButton: String? = null,
            negativeButton: String? = null,
            neutralButton: String? = null,
            cancelable: Boolean = true,
            style: Int? = null
        ): SimpleDialogFragment {
            val fragment = SimpleDialogFragment()
            fragment.isCancelable = cancelable
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_MESSAGE, message)
            bundle.putString(ARG_POSITIVE_BUTTON, positiveButton)
            bundle.putString(ARG_NEGATIVE_BUTTON, negativeButton)
            bundle.putString(ARG_NEUTRAL_BUTTON, neutralButton)
            // putInt takes a non-null Int, so a null style is left out and onCreate then reads
            // null.
            if (style != null) {
                bundle.putInt(ARG_STYLE, style)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

}

/**
 * Bundle keys written by newInstance and read back in onCreate; both sides use these constants, so
 * they stay in step.
 */
private const val ARG_TITLE = "ARG_TITLE"
private const val ARG_MESSAGE = "ARG_MESSAGE"
private const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"
private const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"
private const val ARG_NEUTRAL_BUTTON = "ARG_NEUTRAL_BUTTON"
private const val ARG_STYLE = "ARG_STYLE"
