/*
 * Inflates or wraps the link-profile form layout and exposes its email and password inputs, their
 * TextInputLayouts and two text views as typed final fields. Both inflate overloads end in bind.
 * bind looks up six children by id in order: edit texts first, then input layouts, then text
 * views. It passes them with the root cast to ConstraintLayout to the private constructor. The
 * first child not found ends bind with a NullPointerException carrying that id's resource name, so
 * no binding is returned with a null field.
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

public final class FacebookLinkProfileFormBinding implements ViewBinding {
  /**
   * Form root, returned by getRoot; every public field is a descendant found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edittextEmail;

  @NonNull
  public final TextInputEditText edittextPassword;

  /**
   * Wraps edittextEmail in the layout, but bind finds each of them separately by id, so their
   * nesting is not checked here.
   */
  @NonNull
  public final TextInputLayout textinputlayoutEmail;

  @NonNull
  public final TextInputLayout textinputlayoutPassword;

  @NonNull
  public final TextView textviewForgotPassword;

  @NonNull
  public final TextView textviewLinkProfileSubtitle;

  /**
   * Private; only bind creates instances, after every argument has been resolved.
   */
  private FacebookLinkProfileFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edittextEmail, @NonNull TextInputEditText edittextPassword,
      @NonNull TextInputLayout textinputlayoutEmail,
      @NonNull TextInputLayout textinputlayoutPassword, @NonNull TextView textviewForgotPassword,
      @NonNull TextView textviewLinkProfileSubtitle) {
    this.rootView = rootView;
    this.edittextEmail = edittextEmail;
    this.edittextPassword = edittextPassword;
    this.textinputlayoutEmail = textinputlayoutEmail;
    this.textinputlayoutPassword = textinputlayoutPassword;
    this.textviewForgotPassword = textviewForgotPassword;
    this.textviewLinkProfileSubtitle = textviewLinkProfileSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookLinkProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached form with no container layout params; attach getRoot() yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookLinkProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the form root and not the parent. The optional
    // addView below attaches it, and throws a NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.facebook_link_profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookLinkProfileFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the view being looked for. A failed check breaks out of the
    // block with that id still set. Example: if both edit texts resolve but textinputlayout_email
    // does not, id is R.id.textinputlayout_email and the three later lookups are skipped.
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

      id = R.id.textview_forgot_password;
      TextView textviewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textviewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textview_link_profile_subtitle;
      TextView textviewLinkProfileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewLinkProfileSubtitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here rather than the missing-view exception.
      return new FacebookLinkProfileFormBinding((ConstraintLayout) rootView, edittextEmail,
          edittextPassword, textinputlayoutEmail, textinputlayoutPassword, textviewForgotPassword,
          textviewLinkProfileSubtitle);
    }
    // The resource name gives the message the full package:type/entry name of the missing view. An
    // id unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
