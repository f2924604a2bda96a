/*
 * Binds the password_setup_form layout under a ConstraintLayout root: a heading and a subheading,
 * email and password fields each wrapped in a TextInputLayout, a checkboxes ConstraintLayout and a
 * sign-up opt-in TextView. inflate builds the tree unattached, optionally adds it to parent, then
 * calls bind. bind resolves all eight IDs in a fixed order and returns a binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class PasswordSetupFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout checkboxesLayout;

  /**
   * The editable view the user types into, kept apart from emailTextInputLayout, which wraps it.
   */
  @NonNull
  public final TextInputEditText emailEditText;

  /**
   * The wrapper around emailEditText, used for things such as hints and error text, while the text
   * itself lives in emailEditText.
   */
  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextView headingTextview;

  @NonNull
  public final TextInputEditText passwordEditText;

  /**
   * The wrapper around passwordEditText, held separately from the field itself.
   */
  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView signupOptInTextView;

  @NonNull
  public final TextView subheadingTextview;

  private PasswordSetupFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkboxesLayout, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull TextView headingTextview,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull TextView signupOptInTextView,
      @NonNull TextView subheadingTextview) {
    this.rootView = rootView;
    this.checkboxesLayout = checkboxesLayout;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.headingTextview = headingTextview;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.signupOptInTextView = signupOptInTextView;
    this.subheadingTextview = subheadingTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordSetupFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordSetupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root; a non-null parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.password_setup_form, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordSetupFormBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // IDs are checked in a fixed order, and each edit text is looked up before its wrapping
      // layout. For example, if email_edit_text and heading_textview are both missing, only
      // email_edit_text is reported, because the block exits at the first miss.
      id = R.id.checkboxes_layout;
      ConstraintLayout checkboxesLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      // ViewBindings.findChildViewById searches the root's descendants, so a field nested inside
      // its TextInputLayout is still found by its own ID.
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.heading_textview;
      TextView headingTextview = ViewBindings.findChildViewById(rootView, id);
      if (headingTextview == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.signup_opt_in_text_view;
      TextView signupOptInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signupOptInTextView == null) {
        break missingId;
      }

      id = R.id.subheading_textview;
      TextView subheadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (subheadingTextview == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing view is reported
      // before any cast error.
      return new PasswordSetupFormBinding((ConstraintLayout) rootView, checkboxesLayout,
          emailEditText, emailTextInputLayout, headingTextview, passwordEditText,
          passwordTextInputLayout, signupOptInTextView, subheadingTextview);
    }
    // getResourceName turns the failed ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
