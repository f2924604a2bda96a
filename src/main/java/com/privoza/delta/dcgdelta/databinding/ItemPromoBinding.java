/*
 * Binds the item_promo layout to typed fields: a ConstraintLayout root holding a guideline, a
 * network image, two buttons, three text views and a divider. The inflate overloads build the tree
 * and call bind. bind checks the eight children in order and throws on the first absent one. The
 * root is stored twice, as rootView and as constraintCollectionCell.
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

public final class ItemPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. It is assigned from the cast root, not found by id.
   */
  @NonNull
  public final ConstraintLayout constraintCollectionCell;

  @NonNull
  public final Guideline descriptionGuideline;

  @NonNull
  public final ImageView imageNetwork;

  @NonNull
  public final Button promoButton1;

  @NonNull
  public final Button promoButton2;

  @NonNull
  public final TextView textPromoName;

  @NonNull
  public final TextView textPromoSeriesName;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final TextView videoTextBadge;

  private ItemPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCollectionCell,
      @NonNull Guideline descriptionGuideline, @NonNull ImageView imageNetwork,
      @NonNull Button promoButton1, @NonNull Button promoButton2, @NonNull TextView textPromoName,
      @NonNull TextView textPromoSeriesName, @NonNull View verticalDivider,
      @NonNull TextView videoTextBadge) {
    this.rootView = rootView;
    this.constraintCollectionCell = constraintCollectionCell;
    this.descriptionGuideline = descriptionGuideline;
    this.imageNetwork = imageNetwork;
    this.promoButton1 = promoButton1;
    this.promoButton2 = promoButton2;
    this.textPromoName = textPromoName;
    this.textPromoSeriesName = textPromoSeriesName;
    this.verticalDivider = verticalDivider;
    this.videoTextBadge = videoTextBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view only when asked. parent must then be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each null result breaks out here with id left at the failed lookup. Only a full pass reaches
    // the constructor.
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout constraintCollectionCell = (ConstraintLayout) rootView;

      id = R.id.description_guideline;
      Guideline descriptionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGuideline == null) {
        break missingId;
      }

      id = R.id.image_network;
      ImageView imageNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imageNetwork == null) {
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

      id = R.id.text_promo_name;
      TextView textPromoName = ViewBindings.findChildViewById(rootView, id);
      if (textPromoName == null) {
        break missingId;
      }

      id = R.id.text_promo_series_name;
      TextView textPromoSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (textPromoSeriesName == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.video_text_badge;
      TextView videoTextBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoTextBadge == null) {
        break missingId;
      }

      return new ItemPromoBinding((ConstraintLayout) rootView, constraintCollectionCell,
          descriptionGuideline, imageNetwork, promoButton1, promoButton2, textPromoName,
          textPromoSeriesName, verticalDivider, videoTextBadge);
    }
    // Example: without a second promo button, id stays R.id.promo_button2, and the exception text
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
