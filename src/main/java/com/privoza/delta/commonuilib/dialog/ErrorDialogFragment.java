package com.privoza.delta.commonuilib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.privoza.delta.common.ResourceStrings;
import com.privoza.delta.commonuilib.dialog.decorator.AcDcErrorDialogDecorator;
import com.privoza.delta.commonuilib.dialog.decorator.DefaultErrorDialogDecorator;
import com.privoza.delta.commonuilib.dialog.decorator.ErrorDialogDecorator;
import com.privoza.delta.commonuilib.dialog.decorator.FallbackErrorDialogDecorator;

import java.util.ArrayList;

import com.privoza.delta.network.dalrero.DalreRo;
import logging.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ErrorDialogFragment extends DialogFragment {
    
    public static final String FRAGMENT_TAG = "ErrorDialogFragment";
    /**
     * Default for any button action the caller leaves out. Returning null is what a Java lambda
     * gives back for a Kotlin Unit function.
     */
    public static Function0<Unit> EMPTY_ACTION = () -> null;
    
    /**
     * No-op listener so onDismiss can always call onDismissListener without checking for null.
     */
    @SuppressWarnings("Convert2Lambda") private final DialogInterface.OnDismissListener nullOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            //No action
        }
    };
    /**
     * Set only by the factory methods and not kept in the arguments. A fragment instance created
     * any other way has it null and shows the fallback dialog.
     */
    private ErrorDialogDecorator errorDialogDecorator;
    private DialogInterface.OnDismissListener onDismissListener = nullOnDismissListener;
    
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no context attached, no decorator can build a dialog, so the plain DialogFragment
        // dialog is returned.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        
        if (errorDialogDecorator == null) {
            return new FallbackErrorDialogDecorator(ResourceStrings.INSTANCE).buildDialog(getContext(), getArguments());
        }
        
        // The chosen decorator is used only when every key it needs is present in the arguments.
        // Otherwise the fallback is shown after logging the expected and actual keys.
        if (hasRequiredArguments()) {
            return errorDialogDecorator.buildDialog(getContext(), getArguments());
        }
        
        Logger2.log.warn("could not get all needed attributes for error dialog decorator.\nExpected: %s\nActual: %s",
                errorDialogDecorator.requiredArgumentKeys(), (getArguments() == null) ? new ArrayList<>() : getArguments().keySet());
        return new FallbackErrorDialogDecorator(ResourceStrings.INSTANCE).buildDialog(getContext(), getArguments());
    }
    
    /**
     * A decorator with no required keys passes even when the arguments are null.
     */
    private boolean hasRequiredArguments() {
        if (errorDialogDecorator.requiredArgumentKeys().isEmpty()) {
            return true;
        }
        
        if (getArguments() == null) {
            return false;
        }
        
        for (String requiredArgument : errorDialogDecorator.requiredArgumentKeys()) {
            if (!getArguments().containsKey(requiredArgument)) {
                return false;
            }
        }
        return true;
    }
    
    public static ErrorDialogFragment newInstance(DalreRo error) {
        return newInstance(error, EMPTY_ACTION, EMPTY_ACTION);
    }
    
    public static ErrorDialogFragment newInstance(DalreRo error, Function0<Unit> action) {
        return newInstance(error, action, EMPTY_ACTION);
    }
    
    public static ErrorDialogFragment newInstance(DalreRo error, Function0<Unit> action, Function0<Unit> secondaryAction) {
        return newInstance(error, action, secondaryAction, false);
    }
    
    public static ErrorDialogFragment newInstance(DalreRo error, Function0<Unit> action, Function0<Unit> secondaryAction, boolean hideLoader) {
        return newInstance(error, action, secondaryAction, hideLoader, false, "", "");
    }
    
    /**
     * This path never sets arguments, so hasRequiredArguments passes only if the decorator
     * requires no keys. Otherwise the fallback dialog is shown.
     */
    public static ErrorDialogFragment newInstance(DalreRo error, Function0<Unit> action, Function0<Unit> secondaryAction, boolean hideLoader, boolean cancellable,
                                                  String headline, String copy) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        // Applied before the dialog exists; DialogFragment carries it onto the dialog it creates.
        errorDialogFragment.setCancelable(cancellable);
        errorDialogFragment.errorDialogDecorator = new AcDcErrorDialogDecorator(error, action, secondaryAction, hideLoader, headline, copy);
        return errorDialogFragment;
    }
    
    /**
     * Public method to create and configure an ErrorDialogFragment with a message, positive button, and title.
     *
     * @param title          The title of the Dialog (Optional).
     * @param message        The text content of the Dialog.
     * @param positiveButton The text for the one button included with the dialog.
     * @return the configured instance
     */
    public static ErrorDialogFragment newInstance(String title, String message, String positiveButton) {
        return newInstance(title, message, positiveButton, false);
    }
    
    /**
     * Public method to create and configure an ErrorDialogFragment with a message and a positive button.  This is a no-title method.
     *
     * @param message        The text content of the Dialog.
     * @param positiveButton The text for the one button included with the dialog.
     * @param cancelable     Whether or not an instance of this Dialog can be dismissed
     * @return The configured instance of the ErrorDialogFragment.
     */
    public static ErrorDialogFragment newInstance(String message, String positiveButton, boolean cancelable) {
        return newInstance(null, message, positiveButton, cancelable);
    }
    
    /**
     * Public method to create and configure an ErrorDialogFragment with a message and a positive button.
     *
     * @param title          The title of the Dialog (Optional).
     * @param message        The text content of the Dialog.
     * @param positiveButton The text for the one button included with the dialog.
     * @param cancelable     Whether or not an instance of this Dialog can be dismissed
     * @return the configured instance
     */
    public static ErrorDialogFragment newInstance(String title, String message, String positiveButton, boolean cancelable) {
        return newInstance(title, message, positiveButton, cancelable, true);
    }
    
    /**
     * Public method to create and configure an ErrorDialogFragment with a message and a positive button.
     *
     * @param title          The title of the Dialog (Optional).
     * @param message        The text content of the Dialog.
     * @param positiveButton The text for the one button included with the dialog.
     * @param cancelable     Whether or not an instance of this Dialog can be dismissed
     * @param showPositive   Whether or not to show the positive button
     * @return the configured instance
     */
    public static ErrorDialogFragment newInstance(String title, String message, String positiveButton, boolean cancelable, boolean showPositive) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        // A null title becomes an empty string before it goes into the bundle, which is what lets
        // the no-title overload pass null.
        Bundle decoratorData = DefaultErrorDialogDecorator.Companion.getDecoratorBundle(title == null ? "" : title, message, positiveButton, cancelable, showPositive);
        errorDialogFragment.setArguments(decoratorData);
        errorDialogFragment.errorDialogDecorator = new DefaultErrorDialogDecorator(ResourceStrings.INSTANCE);
        return errorDialogFragment;
    }
    
    /**
     * args and errorDialogDecorator are stored as given. A decorator whose required keys are
     * missing from args leads to the fallback dialog, and a null decorator does as well.
     */
    public static ErrorDialogFragment newInstance(Bundle args, ErrorDialogDecorator errorDialogDecorator) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.setArguments(args);
        fragment.errorDialogDecorator = errorDialogDecorator;
        return fragment;
    }
    
    /**
     * super runs first, so the fragment's own dismissal finishes before the caller's listener
     * runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismissListener.onDismiss(dialog);
    }
    
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Passing null restores the no-op listener rather than storing null.
        onDismissListener = listener == null ? nullOnDismissListener : listener;
    }
}
