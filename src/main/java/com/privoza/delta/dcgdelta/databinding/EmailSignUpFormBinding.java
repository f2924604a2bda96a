/*
 * Inflates or wraps the email sign-up form layout and exposes its widgets as typed final fields.
 * These cover the name, email and password inputs with their layouts, divider and guideline views,
 * an error text and an opt-in text. Both inflate overloads end in bind. bind resolves seventeen
 * children by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. A returned binding therefore has every field non-null. One field is the root itself rather
 * than a looked-up child, so two references point at the same view.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EmailSignUpFormBinding implements ViewBinding {
  /**
   * Root of the inflated form; signupFormConstraint holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBar;

  @NonNull
  public final View dividerBar2;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextView facebookSignUpButton;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  /**
   * A nested ConstraintLayout found by id inside the root, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout fullNameLayout;

  @NonNull
  public final View guidelineBar;

  /**
   * Typed as Guideline, so the view found under guideline_center must be one; the assignment in
   * bind relies on that type.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView labelOr;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameTextInputLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView profileCantCreateError;

  /**
   * Not a child lookup: bind fills this from the root cast to ConstraintLayout, so it is identical
   * to getRoot(). Changes made through either reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout signupFormConstraint;

  @NonNull
  public final TextView signupOptInTextView;

  /**
   * Private; instances come only from bind once every one of the nineteen arguments has been
   * resolved.
   */
  private EmailSignUpFormBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBar,
      @NonNull View dividerBar2, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull TextView facebookSignUpButton,
      @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputLayout firstNameTextInputLayout,
      @NonNull ConstraintLayout fullNameLayout, @NonNull View guidelineBar,
      @NonNull Guideline guidelineCenter, @NonNull TextView labelOr,
      @NonNull TextInputEditText lastNameEditText, @NonNull TextInputLayout lastNameTextInputLayout,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull TextView profileCantCreateError,
      @NonNull ConstraintLayout signupFormConstraint, @NonNull TextView signupOptInTextView) {
    this.rootView = rootView;
    this.dividerBar = dividerBar;
    this.dividerBar2 = dividerBar2;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.facebookSignUpButton = facebookSignUpButton;
    this.firstNameEditText = firstNameEditText;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.fullNameLayout = fullNameLayout;
    this.guidelineBar = guidelineBar;
    this.guidelineCenter = guidelineCenter;
    this.labelOr = labelOr;
    this.lastNameEditText = lastNameEditText;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.profileCantCreateError = profileCantCreateError;
    this.signupFormConstraint = signupFormConstraint;
    this.signupOptInTextView = signupOptInTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailSignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params, so the caller
    // must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailSignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true, so inflate returns the
    // form root rather than the parent. A non-null parent still supplies layout params, and
    // addView below attaches it. Passing true with a null parent fails with a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.email_sign_up_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailSignUpFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break out of this labelled block leaves the failing
    // id in it. Example: if every view up to last_name_edit_text is found but
    // last_name_text_input_layout is not, id equals R.id.last_name_text_input_layout, and the
    // password, error and opt-in lookups are skipped.
    missingId: {
      id = R.id.divider_bar;
      View dividerBar = ViewBindings.findChildViewById(rootView, id);
      if (dividerBar == null) {
        break missingId;
      }

      id = R.id.divider_bar2;
      View dividerBar2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBar2 == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.facebook_sign_up_button;
      TextView facebookSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookSignUpButton == null) {
        break missingId;
      }

      id = R.id.first_name_edit_text;
      TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.first_name_text_input_layout;
      TextInputLayout firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.full_name_layout;
      ConstraintLayout fullNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.guideline_bar;
      View guidelineBar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBar == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.label_or;
      TextView labelOr = ViewBindings.findChildViewById(rootView, id);
      if (labelOr == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.last_name_text_input_layout;
      TextInputLayout lastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputLayout == null) {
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

      id = R.id.profile_cant_create_error;
      TextView profileCantCreateError = ViewBindings.findChildViewById(rootView, id);
      if (profileCantCreateError == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a search, so it needs no null check. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the opt-in lookup
      // runs.
      ConstraintLayout signupFormConstraint = (ConstraintLayout) rootView;

      id = R.id.signup_opt_in_text_view;
      TextView signupOptInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signupOptInTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so both ConstraintLayout arguments are
      // the same object.
      return new EmailSignUpFormBinding((ConstraintLayout) rootView, dividerBar, dividerBar2,
          emailEditText, emailTextInputLayout, facebookSignUpButton, firstNameEditText,
          firstNameTextInputLayout, fullNameLayout, guidelineBar, guidelineCenter, labelOr,
          lastNameEditText, lastNameTextInputLayout, passwordEditText, passwordTextInputLayout,
          profileCantCreateError, signupFormConstraint, signupOptInTextView);
    }
    // Builds the message from the resource name of the failing id, so it names the exact missing
    // view. An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
