/*
 * Binds the login slate layout's title, message and sign-in views, which must sit under a
 * ConstraintLayout root. inflate creates the layout detached, attaches it only on request, then
 * calls bind. bind finds the three children by id in order and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources15.LayoutIds;
import app.resources15.ViewIds;

public final class LoginSlateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Typed as TextView although named as a button. bind casts to TextView, so any TextView
     * subclass in the layout, such as Button, passes.
     */
    @NonNull
    public final TextView buttonLoginSlateSignInButton;

    @NonNull
    public final TextView textViewLoginSlateMessage;

    @NonNull
    public final TextView textViewLoginSlateTitle;

    private LoginSlateBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView buttonLoginSlateSignInButton,
            @NonNull TextView textViewLoginSlateMessage,
            @NonNull TextView textViewLoginSlateTitle
    ) {
        this.rootLayout = rootLayout;
        this.buttonLoginSlateSignInButton = buttonLoginSlateSignInButton;
        this.textViewLoginSlateMessage = textViewLoginSlateMessage;
        this.textViewLoginSlateTitle = textViewLoginSlateTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoginSlateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false makes inflate return the new root, with parent, when given, used only to
        // supply layout params. addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_login_slate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginSlateBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. If textViewLoginSlateMessage is missing, id keeps that
        // view's id and the title lookup never runs.
        missingId: {
            id = ViewIds.buttonLoginSlateSignInButton;
            TextView buttonLoginSlateSignInButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonLoginSlateSignInButton == null) {
                break missingId;
            }

            id = ViewIds.textViewLoginSlateMessage;
            TextView textViewLoginSlateMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewLoginSlateMessage == null) {
                break missingId;
            }

            id = ViewIds.textViewLoginSlateTitle;
            TextView textViewLoginSlateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewLoginSlateTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all three children are found.
            return new LoginSlateBinding((ConstraintLayout) rootView, buttonLoginSlateSignInButton, textViewLoginSlateMessage, textViewLoginSlateTitle);
        }
        // The saved id becomes its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
