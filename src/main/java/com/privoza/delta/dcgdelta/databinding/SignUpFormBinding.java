/*
 * Binds the sign_up_form layout to typed fields: the email, first-name, last-name and password
 * fields, each with a TextInputLayout wrapper; a fullNameLayout ConstraintLayout and a Guideline;
 * terms and updates text views; a sign-in text view; and the third-party button group. The group
 * is handled as a nested layout. bind checks that the group's root exists, then wraps it in a
 * ThirdPartySigninButtonGroupBinding, which resolves the group's own IDs. inflate builds the tree
 * and ends in bind, and bind can also be called on an existing root. Any missing ID makes bind
 * throw rather than return a partial binding.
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

public final class SignUpFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  @NonNull
  public final ConstraintLayout fullNameLayout;

  /**
   * Guideline is a View subclass, so it is resolved by ID like any other child.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameTextInputLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  /**
   * The same object as rootView. bind casts the root into this field instead of looking up an ID
   * for it.
   */
  @NonNull
  public final ConstraintLayout signupFormConstraint;

  @NonNull
  public final TextView termsOfUseTextView;

  @NonNull
  public final TextView textviewSignIn;

  /**
   * A nested binding rather than a view. Its public fields reach the group's buttons, label and
   * bars, and its getRoot returns the group's root view.
   */
  @NonNull
  public final ThirdPartySigninButtonGroupBinding thirdPartyButtonGroupLayout;

  @NonNull
  public final TextView transitionUpdatesTextView;

  /**
   * Private, so every instance comes from bind, which has already checked every argument for null.
   */
  private SignUpFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailTextInputLayout,
      @NonNull TextInputEditText firstNameEditText,
      @NonNull TextInputLayout firstNameTextInputLayout,
      @NonNull ConstraintLayout fullNameLayout, @NonNull Guideline guidelineCenter,
      @NonNull TextInputEditText lastNameEditText,
      @NonNull TextInputLayout lastNameTextInputLayout,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordTextInputLayout,
      @NonNull ConstraintLayout signupFormConstraint, @NonNull TextView termsOfUseTextView,
      @NonNull TextView textviewSignIn,
      @NonNull ThirdPartySigninButtonGroupBinding thirdPartyButtonGroupLayout,
      @NonNull TextView transitionUpdatesTextView) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.firstNameEditText = firstNameEditText;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.fullNameLayout = fullNameLayout;
    this.guidelineCenter = guidelineCenter;
    this.lastNameEditText = lastNameEditText;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.signupFormConstraint = signupFormConstraint;
    this.termsOfUseTextView = termsOfUseTextView;
    this.textviewSignIn = textviewSignIn;
    this.thirdPartyButtonGroupLayout = thirdPartyButtonGroupLayout;
    this.transitionUpdatesTextView = transitionUpdatesTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and carries no container layout params.
   */
  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and attachment happens in the next step. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.sign_up_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the IDs in field order and breaks out at the first missing one. The root must be a
   * ConstraintLayout, because it is cast for both signupFormConstraint and rootView.
   */
  @NonNull
  public static SignUpFormBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress, so the code after the labelled block can name
        // the view that was missing.
        int id;
        // Labelled block. A break skips straight to the exception, and only a complete walk
        // reaches the return.
        missingId: {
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

            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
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

            // No lookup is made for this field; the root itself is used. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining IDs are
            // checked.
            ConstraintLayout signupFormConstraint = (ConstraintLayout) rootView;

            id = R.id.terms_of_use_text_view;
            TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseTextView == null) {
                break missingId;
            }

            id = R.id.textview_sign_in;
            TextView textviewSignIn = ViewBindings.findChildViewById(rootView, id);
            if (textviewSignIn == null) {
                break missingId;
            }

            // Only the group's root is checked here. Whether the views inside it exist is decided
            // by the nested bind below.
            id = R.id.thirdPartyButtonGroupLayout;
            View thirdPartyButtonGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyButtonGroupLayout == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException naming the missing inner ID, and
            // it runs before transition_updates_text_view is checked. For example, a group lacking
            // label_or fails with that name even if the updates text view is also absent.
            ThirdPartySigninButtonGroupBinding binding = ThirdPartySigninButtonGroupBinding.bind(thirdPartyButtonGroupLayout);

            id = R.id.transition_updates_text_view;
            TextView transitionUpdatesTextView = ViewBindings.findChildViewById(rootView, id);
            if (transitionUpdatesTextView == null) {
                break missingId;
            }

            // The root is passed twice: as the private rootView and as the public
            // signupFormConstraint. The nested binding stands in for the raw group view.
            return new SignUpFormBinding((ConstraintLayout) rootView, emailEditText,
                    emailTextInputLayout, firstNameEditText, firstNameTextInputLayout, fullNameLayout,
                    guidelineCenter, lastNameEditText, lastNameTextInputLayout, passwordEditText,
                    passwordTextInputLayout, signupFormConstraint, termsOfUseTextView, textviewSignIn,
                    binding, transitionUpdatesTextView);
        }
        // Example: if first_name_edit_text is absent, the first two lookups succeed and the third
        // breaks. The message then ends with a resource name of the form
        // <package>:id/first_name_edit_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
