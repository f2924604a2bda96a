/*
 * Holds typed references to the views of the sign_in_form layout that have IDs: the email and
 * password fields with their TextInputLayout wrappers, two third-party sign-in buttons with their
 * labels, two divider lines, an "or" label, and the forgot-password and sign-up text views.
 * Callers either call inflate, which builds the view tree and ends in bind, or pass an already
 * inflated root straight to bind. bind resolves each ID once, so every public field is fixed for
 * the binding's life and points into the single tree returned by getRoot.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignInFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutThirdPartySignIn;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  /**
   * The editable email field. Its wrapper is bound separately as textinputlayoutEmail, so
   * wrapper-level display such as hints or errors is set on that field, not this one.
   */
  @NonNull
  public final TextInputEditText edittextEmail;

  @NonNull
  public final TextInputEditText edittextPassword;

  @NonNull
  public final LinearLayout linearlayoutFacebookButton;

  @NonNull
  public final LinearLayout linearlayoutGoogleButton;

  @NonNull
  public final TextInputLayout textinputlayoutEmail;

  @NonNull
  public final TextInputLayout textinputlayoutPassword;

  @NonNull
  public final TextView textviewFacebookSignInButton;

  @NonNull
  public final TextView textviewForgotPassword;

  @NonNull
  public final TextView textviewGoogleSignInButton;

  @NonNull
  public final TextView textviewLabelOr;

  @NonNull
  public final TextView textviewSignUp;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument,
   * each found under the same root.
   */
  private SignInFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutThirdPartySignIn, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull TextInputEditText edittextEmail,
      @NonNull TextInputEditText edittextPassword, @NonNull LinearLayout linearlayoutFacebookButton,
      @NonNull LinearLayout linearlayoutGoogleButton, @NonNull TextInputLayout textinputlayoutEmail,
      @NonNull TextInputLayout textinputlayoutPassword,
      @NonNull TextView textviewFacebookSignInButton, @NonNull TextView textviewForgotPassword,
      @NonNull TextView textviewGoogleSignInButton, @NonNull TextView textviewLabelOr,
      @NonNull TextView textviewSignUp) {
    this.rootView = rootView;
    this.constraintlayoutThirdPartySignIn = constraintlayoutThirdPartySignIn;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.edittextEmail = edittextEmail;
    this.edittextPassword = edittextPassword;
    this.linearlayoutFacebookButton = linearlayoutFacebookButton;
    this.linearlayoutGoogleButton = linearlayoutGoogleButton;
    this.textinputlayoutEmail = textinputlayoutEmail;
    this.textinputlayoutPassword = textinputlayoutPassword;
    this.textviewFacebookSignInButton = textviewFacebookSignInButton;
    this.textviewForgotPassword = textviewForgotPassword;
    this.textviewGoogleSignInButton = textviewGoogleSignInButton;
    this.textviewLabelOr = textviewLabelOr;
    this.textviewSignUp = textviewSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller has to add it to a view hierarchy.
   */
  @NonNull
  public static SignInFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the
    // root. Attaching is done separately in the next step, which means bind always receives the
    // layout's own root. If attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.sign_in_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required ID under rootView in a fixed order and stops at the first one that is
   * absent. rootView must be a ConstraintLayout, because it is cast on success.
   */
  @NonNull
  public static SignInFormBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it therefore names the first missing
    // view.
    int id;
    // Labelled block. Any break leaves it and falls through to the exception, and only a walk that
    // finds all fourteen views reaches the return.
    missingId: {
      id = R.id.constraintlayout_third_party_sign_in;
      ConstraintLayout constraintlayoutThirdPartySignIn = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutThirdPartySignIn == null) {
        break missingId;
      }

      id = R.id.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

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

      id = R.id.linearlayout_facebook_button;
      LinearLayout linearlayoutFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutFacebookButton == null) {
        break missingId;
      }

      id = R.id.linearlayout_google_button;
      LinearLayout linearlayoutGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutGoogleButton == null) {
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

      id = R.id.textview_facebook_sign_in_button;
      TextView textviewFacebookSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewFacebookSignInButton == null) {
        break missingId;
      }

      id = R.id.textview_forgot_password;
      TextView textviewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textviewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textview_google_sign_in_button;
      TextView textviewGoogleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewGoogleSignInButton == null) {
        break missingId;
      }

      id = R.id.textview_label_or;
      TextView textviewLabelOr = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabelOr == null) {
        break missingId;
      }

      id = R.id.textview_sign_up;
      TextView textviewSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textviewSignUp == null) {
        break missingId;
      }

      // The root itself becomes rootView. A root of any other type throws ClassCastException here,
      // after every child was already found.
      return new SignInFormBinding((ConstraintLayout) rootView, constraintlayoutThirdPartySignIn,
          dividerLeft, dividerRight, edittextEmail, edittextPassword, linearlayoutFacebookButton,
          linearlayoutGoogleButton, textinputlayoutEmail, textinputlayoutPassword,
          textviewFacebookSignInButton, textviewForgotPassword, textviewGoogleSignInButton,
          textviewLabelOr, textviewSignUp);
    }
    // Example: if edittext_email is absent, the first three lookups succeed and the fourth breaks.
    // The message is then "Missing required view with ID: " followed by a resource name of the
    // form <package>:id/edittext_email.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout missing any listed ID fails at bind time
    // instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
