/*
 * Gives typed access to the views of a sign-up form layout: two text input layouts, the two edit
 * fields inside them, and two text views. Both inflate overloads build the view tree and pass its
 * root to bind. A caller that already has an inflated tree can call bind directly. bind looks up
 * all six views in a fixed order and either returns a binding holding every one of them or throws,
 * naming the first view it could not find.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FacebookSignUpFormBinding implements ViewBinding {
  /**
   * The root of the tree is exposed only through getRoot. bind casts the given view to
   * ConstraintLayout, so a layout with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edittextEmail;

  @NonNull
  public final TextInputEditText edittextPassword;

  @NonNull
  public final TextInputLayout textinputlayoutEmail;

  @NonNull
  public final TextInputLayout textinputlayoutPassword;

  @NonNull
  public final TextView textviewFacebookSignUpSubtitle;

  @NonNull
  public final TextView textviewTermsOfUse;

  private FacebookSignUpFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edittextEmail, @NonNull TextInputEditText edittextPassword,
      @NonNull TextInputLayout textinputlayoutEmail, @NonNull TextInputLayout textinputlayoutPassword,
      @NonNull TextView textviewFacebookSignUpSubtitle, @NonNull TextView textviewTermsOfUse) {
    this.rootView = rootView;
    this.edittextEmail = edittextEmail;
    this.edittextPassword = edittextPassword;
    this.textinputlayoutEmail = textinputlayoutEmail;
    this.textinputlayoutPassword = textinputlayoutPassword;
    this.textviewFacebookSignUpSubtitle = textviewFacebookSignUpSubtitle;
    this.textviewTermsOfUse = textviewTermsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookSignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookSignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout params suited to that container. Attaching
    // is always false here, so the inflater returns the layout root itself rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.facebook_sign_up_form, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookSignUpFormBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was
    // missing. Every path reaches a break only after assigning it, which satisfies Java's
    // definite-assignment rule.
    int id;
    missingId: {
      id = R.id.edittext_email;
      TextInputEditText edittextEmail = ViewBindings.findChildViewById(rootView, id);
      if (edittextEmail == null) {
        break missingId;
      }

      id = R.id.edittext_password;
      TextInputEditText edittextPassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextPassword == null) {
        break missingId;
      }

      id = R.id.textinputlayout_email;
      TextInputLayout textinputlayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textinputlayoutEmail == null) {
        break missingId;
      }

      id = R.id.textinputlayout_password;
      TextInputLayout textinputlayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textinputlayoutPassword == null) {
        break missingId;
      }

      id = R.id.textview_facebook_sign_up_subtitle;
      TextView textviewFacebookSignUpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewFacebookSignUpSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_terms_of_use;
      TextView textviewTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textviewTermsOfUse == null) {
        break missingId;
      }

      return new FacebookSignUpFormBinding((ConstraintLayout) rootView, edittextEmail,
          edittextPassword, textinputlayoutEmail, textinputlayoutPassword,
          textviewFacebookSignUpSubtitle, textviewTermsOfUse);
    }
    // Example: if edittext_email is found but edittext_password is not, id holds
    // R.id.edittext_password. The message then ends with a resource name of the form
    // package:id/edittext_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
