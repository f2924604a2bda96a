/*
 * Holds typed references to the fragment_fxplus_verification layout, whose root is a
 * FitsSystemWindowsFrameLayout holding an icon ImageView and title and message TextViews. inflate
 * inflates the layout and passes its root to bind, and bind looks up the icon, message and title
 * in that order, throwing at the first that is missing. fxplus_icon_imageview is the same resource
 * id that FragmentFxplusBinding uses, but each binding searches only under the root it is given,
 * so the two layouts resolve it separately.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.FitsSystemWindowsFrameLayout;
import com.privoza.delta.dcgdelta.R;

public final class FragmentFxplusVerificationBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the given view to FitsSystemWindowsFrameLayout to
   * fill it.
   */
  @NonNull
  private final FitsSystemWindowsFrameLayout rootView;

  @NonNull
  public final ImageView fxplusIconImageview;

  @NonNull
  public final TextView fxplusVerificationMessageText;

  @NonNull
  public final TextView fxplusVerificationTitleText;

  private FragmentFxplusVerificationBinding(@NonNull FitsSystemWindowsFrameLayout rootView,
      @NonNull ImageView fxplusIconImageview, @NonNull TextView fxplusVerificationMessageText,
      @NonNull TextView fxplusVerificationTitleText) {
    this.rootView = rootView;
    this.fxplusIconImageview = fxplusIconImageview;
    this.fxplusVerificationMessageText = fxplusVerificationMessageText;
    this.fxplusVerificationTitleText = fxplusVerificationTitleText;
  }

  @Override
  @NonNull
  public FitsSystemWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFxplusVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFxplusVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_fxplus_verification, parent, false);
    if (attachToParent) {
      // Adds the root only on request; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFxplusVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the id it tried; if only
    // the title is absent, the icon and message checks pass and id names
    // fxplus_verification_title_text.
    missingId: {
      // The lookup searches below rootView, so a view carrying this id on the root itself would
      // not be found.
      id = R.id.fxplus_icon_imageview;
      ImageView fxplusIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (fxplusIconImageview == null) {
        break missingId;
      }

      id = R.id.fxplus_verification_message_text;
      TextView fxplusVerificationMessageText = ViewBindings.findChildViewById(rootView, id);
      if (fxplusVerificationMessageText == null) {
        break missingId;
      }

      id = R.id.fxplus_verification_title_text;
      TextView fxplusVerificationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fxplusVerificationTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FitsSystemWindowsFrameLayout.
      return new FragmentFxplusVerificationBinding((FitsSystemWindowsFrameLayout) rootView,
          fxplusIconImageview, fxplusVerificationMessageText, fxplusVerificationTitleText);
    }
    // Turns the failing id into its resource name and reports it, instead of returning an
    // incomplete binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
