/*
 * Gives typed access to the item_unknown_showcase row, whose only required child is the
 * showcaseHeroImage image view. inflate builds the view tree and passes it to bind, which finds
 * that one child or throws naming its id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemUnknownShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView showcaseHeroImage;

  /**
   * Private, so an instance exists only after bind has found showcaseHeroImage.
   */
  private ItemUnknownShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView showcaseHeroImage) {
    this.rootView = rootView;
    this.showcaseHeroImage = showcaseHeroImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnknownShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, since no parent exists to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnknownShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row as the return value; with true, LayoutInflater would return
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_unknown_showcase, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnknownShowcaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.showcaseHeroImage;
      ImageView showcaseHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (showcaseHeroImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // showcaseHeroImage was found.
      return new ItemUnknownShowcaseBinding((ConstraintLayout) rootView, showcaseHeroImage);
    }
    // With one lookup the message can only name showcaseHeroImage, in package:type/entry form
    // ending in ":id/showcaseHeroImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
