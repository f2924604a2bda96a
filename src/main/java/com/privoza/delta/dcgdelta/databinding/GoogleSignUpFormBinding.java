/*
 * Binds a sign-up form layout to typed fields. inflate builds the tree from the layout resource,
 * and bind resolves by id a password edit text, its input layout and three text views. Lookups run
 * in a fixed order and stop at the first absent view, which a NullPointerException names by
 * resource. The root is taken from the argument itself and cast to ConstraintLayout.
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

public final class GoogleSignUpFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The password field and its TextInputLayout are resolved as two separate lookups, so either one
   * being absent fails bind.
   */
  @NonNull
  public final TextInputEditText edittextPassword;

  @NonNull
  public final TextInputLayout textinputlayoutPassword;

  @NonNull
  public final TextView textviewEmail;

  @NonNull
  public final TextView textviewGoogleSignUpSubtitle;

  @NonNull
  public final TextView textviewTermsOfUse;

  private GoogleSignUpFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edittextPassword,
      @NonNull TextInputLayout textinputlayoutPassword, @NonNull TextView textviewEmail,
      @NonNull TextView textviewGoogleSignUpSubtitle, @NonNull TextView textviewTermsOfUse) {
    this.rootView = rootView;
    this.edittextPassword = edittextPassword;
    this.textinputlayoutPassword = textinputlayoutPassword;
    this.textviewEmail = textviewEmail;
    this.textviewGoogleSignUpSubtitle = textviewGoogleSignUpSubtitle;
    this.textviewTermsOfUse = textviewTermsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleSignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleSignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by hand below, so bind
    // receives the layout root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.google_sign_up_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleSignUpFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first, so a layout missing several of these views reports edittext_password
      // whenever it is among them.
      id = R.id.edittext_password;
      TextInputEditText edittextPassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextPassword == null) {
        break missingId;
      }

      id = R.id.textinputlayout_password;
      TextInputLayout textinputlayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textinputlayoutPassword == null) {
        break missingId;
      }

      id = R.id.textview_email;
      TextView textviewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textviewEmail == null) {
        break missingId;
      }

      id = R.id.textview_google_sign_up_subtitle;
      TextView textviewGoogleSignUpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoogleSignUpSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_terms_of_use;
      TextView textviewTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textviewTermsOfUse == null) {
        break missingId;
      }

      // The root is never looked up by id. The cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new GoogleSignUpFormBinding((ConstraintLayout) rootView, edittextPassword,
          textinputlayoutPassword, textviewEmail, textviewGoogleSignUpSubtitle, textviewTermsOfUse);
    }
    // Reached only by a break. If the password views and the email text exist but the subtitle
    // does not, id is R.id.textview_google_sign_up_subtitle and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
