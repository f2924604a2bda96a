/*
 * Inflates or wraps the email sign-in form layout and exposes its widgets as typed final fields,
 * so callers never repeat id lookups. Both inflate overloads end in bind. bind resolves twelve
 * child views by id in a fixed order, casts the root to ConstraintLayout and passes everything to
 * the private constructor. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException that names the resource, so a returned binding has every field set. The
 * object holds no other state and does no work after construction.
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

public final class EmailSignInFormBinding implements ViewBinding {
  /**
   * Root of the inflated form, exposed only through getRoot to satisfy the ViewBinding contract.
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
  public final TextView facebookSignInButton;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final View guidelineBar;

  @NonNull
  public final TextView labelOr;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView signInFooter;

  @NonNull
  public final TextView signinSubheading;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before this runs.
   */
  private EmailSignInFormBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBar,
      @NonNull View dividerBar2, @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull TextView facebookSignInButton,
      @NonNull TextView forgotPasswordButton, @NonNull View guidelineBar, @NonNull TextView labelOr,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull TextView signInFooter,
      @NonNull TextView signinSubheading) {
    this.rootView = rootView;
    this.dividerBar = dividerBar;
    this.dividerBar2 = dividerBar2;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.facebookSignInButton = facebookSignInButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.guidelineBar = guidelineBar;
    this.labelOr = labelOr;
    this.passwordEditText = passwordEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.signInFooter = signInFooter;
    this.signinSubheading = signinSubheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static EmailSignInFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailSignInFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so a non-null parent only supplies layout params
    // and inflate returns the form's own root rather than the parent. addView then attaches it on
    // request. attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.email_sign_in_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailSignInFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource id in id before searching. When a lookup fails, break leaves
    // the labelled block with id still holding the missing one, and the code after the block
    // reports it. Example: if both divider bars are found but email_edit_text is not, the third
    // check breaks with id equal to R.id.email_edit_text, and the remaining nine lookups never
    // run.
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

      id = R.id.facebook_sign_in_button;
      TextView facebookSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookSignInButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      TextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.guideline_bar;
      View guidelineBar = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBar == null) {
        break missingId;
      }

      id = R.id.label_or;
      TextView labelOr = ViewBindings.findChildViewById(rootView, id);
      if (labelOr == null) {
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

      id = R.id.sign_in_footer;
      TextView signInFooter = ViewBindings.findChildViewById(rootView, id);
      if (signInFooter == null) {
        break missingId;
      }

      id = R.id.signin_subheading;
      TextView signinSubheading = ViewBindings.findChildViewById(rootView, id);
      if (signinSubheading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type fails here
      // with ClassCastException rather than the missing-view message.
      return new EmailSignInFormBinding((ConstraintLayout) rootView, dividerBar, dividerBar2,
          emailEditText, emailTextInputLayout, facebookSignInButton, forgotPasswordButton,
          guidelineBar, labelOr, passwordEditText, passwordTextInputLayout, signInFooter,
          signinSubheading);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // view. It throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
