/*
 * Holds typed references to the four views of the fragment_mvpd_entitlement_error layout, whose
 * root is a LinearLayout. The inflate overloads create the layout and hand its root to bind. bind
 * checks for the dismiss button, both texts and the logo in that order, and throws a
 * NullPointerException naming the first one absent.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentMvpdEntitlementErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dismiss;

  @NonNull
  public final TextView errorMessageTitle;

  @NonNull
  public final TextView errorSubtitle;

  @NonNull
  public final ImageView mvpdLogo;

  private FragmentMvpdEntitlementErrorBinding(@NonNull LinearLayout rootView, @NonNull Button dismiss,
      @NonNull TextView errorMessageTitle, @NonNull TextView errorSubtitle,
      @NonNull ImageView mvpdLogo) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.errorMessageTitle = errorMessageTitle;
    this.errorSubtitle = errorSubtitle;
    this.mvpdLogo = mvpdLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMvpdEntitlementErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMvpdEntitlementErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned detached and attached manually afterwards. Passing the parent still
    // gives it that parent's layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mvpd_entitlement_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMvpdEntitlementErrorBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups share one exit. If dismiss is found but error_message_title is not, the
    // block breaks with id set to R.id.error_message_title, and error_subtitle and mvpd_logo are
    // never searched.
    missingId: {
      id = R.id.dismiss;
      Button dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.error_message_title;
      TextView errorMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTitle == null) {
        break missingId;
      }

      id = R.id.error_subtitle;
      TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.id.mvpd_logo;
      ImageView mvpdLogo = ViewBindings.findChildViewById(rootView, id);
      if (mvpdLogo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is reached only after all four children were
      // found.
      return new FragmentMvpdEntitlementErrorBinding((LinearLayout) rootView, dismiss,
          errorMessageTitle, errorSubtitle, mvpdLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
