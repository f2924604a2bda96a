/*
 * Holds the views of the item_collection_promo layout under a ConstraintLayout root: two buttons,
 * a network image, name and description text, a guideline and a divider. inflate produces the tree
 * and defers to bind. bind resolves the seven children by id in a fixed order and either builds
 * the holder or throws a NullPointerException naming the first missing id. Callers then use the
 * public fields directly, since the holder keeps no state beyond these references.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemCollectionPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the very same object as rootView, because bind fills it by casting the root rather
   * than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout constraintCollectionCell;

  @NonNull
  public final Guideline descriptionGuideline;

  @NonNull
  public final Button promoButton1;

  @NonNull
  public final Button promoButton2;

  @NonNull
  public final ImageView promoImageNetwork;

  @NonNull
  public final TextView textPromoDescription;

  @NonNull
  public final TextView textPromoName;

  @NonNull
  public final View verticalDivider;

  private ItemCollectionPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCollectionCell, @NonNull Guideline descriptionGuideline,
      @NonNull Button promoButton1, @NonNull Button promoButton2,
      @NonNull ImageView promoImageNetwork, @NonNull TextView textPromoDescription,
      @NonNull TextView textPromoName, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.constraintCollectionCell = constraintCollectionCell;
    this.descriptionGuideline = descriptionGuideline;
    this.promoButton1 = promoButton1;
    this.promoButton2 = promoButton2;
    this.promoImageNetwork = promoImageNetwork;
    this.textPromoDescription = textPromoDescription;
    this.textPromoName = textPromoName;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. Attaching happens through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_collection_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child exists. No id check is needed here because the root
      // itself is always present.
      ConstraintLayout constraintCollectionCell = (ConstraintLayout) rootView;
      id = R.id.description_guideline;
      // findChildViewById returns the type inferred from the assignment. A view that has this id
      // but a different class therefore surfaces as a ClassCastException at this line, not as a
      // null.
      Guideline descriptionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGuideline == null) {
        break missingId;
      }

      id = R.id.promo_button1;
      Button promoButton1 = ViewBindings.findChildViewById(rootView, id);
      if (promoButton1 == null) {
        break missingId;
      }

      id = R.id.promo_button2;
      Button promoButton2 = ViewBindings.findChildViewById(rootView, id);
      if (promoButton2 == null) {
        break missingId;
      }

      id = R.id.promo_image_network;
      ImageView promoImageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (promoImageNetwork == null) {
        break missingId;
      }

      id = R.id.text_promo_description;
      TextView textPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPromoDescription == null) {
        break missingId;
      }

      id = R.id.text_promo_name;
      TextView textPromoName = ViewBindings.findChildViewById(rootView, id);
      if (textPromoName == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new ItemCollectionPromoBinding((ConstraintLayout) rootView, constraintCollectionCell,
          descriptionGuideline, promoButton1, promoButton2, promoImageNetwork,
          textPromoDescription, textPromoName, verticalDivider);
    }
    // This is reached only through a break, when id holds the last id tried. For example, if
    // promo_button2 is absent, the message ends in id/promo_button2 and the remaining lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
