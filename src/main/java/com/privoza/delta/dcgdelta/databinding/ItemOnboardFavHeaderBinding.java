/*
 * Binds the onboarding favourites header, a LinearLayout root holding a title and a body TextView.
 * Inflation delegates to bind, which requires both ids below the root and throws naming the first
 * one absent.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemOnboardFavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared text before title, the same order bind looks them up and the constructor takes them;
   * swapping the two arguments would still compile but cross the fields.
   */
  @NonNull
  public final TextView onboardFavText;

  @NonNull
  public final TextView onboardFavTitle;

  private ItemOnboardFavHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onboardFavText, @NonNull TextView onboardFavTitle) {
    this.rootView = rootView;
    this.onboardFavText = onboardFavText;
    this.onboardFavTitle = onboardFavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardFavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardFavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView; otherwise
    // the inflated root goes to bind.
    View root = inflater.inflate(R.layout.item_onboard_fav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardFavHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.onboard_fav_text;
      TextView onboardFavText = ViewBindings.findChildViewById(rootView, id);
      if (onboardFavText == null) {
        break missingId;
      }

      id = R.id.onboard_fav_title;
      TextView onboardFavTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardFavTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a ConstraintLayout or any other root fails this cast
      // after both children were found.
      return new ItemOnboardFavHeaderBinding((LinearLayout) rootView, onboardFavText,
          onboardFavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
