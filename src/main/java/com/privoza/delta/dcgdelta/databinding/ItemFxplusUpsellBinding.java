/*
 * Binds the item_fxplus_upsell layout to typed fields: three buttons, title and description
 * TextViews, a Guideline, and the ConstraintLayout root. inflate inflates the layout and passes
 * its root to bind. bind looks up the six children in order and either returns the binding or
 * throws, naming the first id not found.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemFxplusUpsellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckFxPlus;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnLearnMore;

  /**
   * Same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout constraintCollectionCell;

  @NonNull
  public final Guideline descriptionGuideline;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemFxplusUpsellBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckFxPlus, @NonNull Button btnDismiss, @NonNull Button btnLearnMore,
      @NonNull ConstraintLayout constraintCollectionCell, @NonNull Guideline descriptionGuideline,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheckFxPlus = btnCheckFxPlus;
    this.btnDismiss = btnDismiss;
    this.btnLearnMore = btnLearnMore;
    this.constraintCollectionCell = constraintCollectionCell;
    this.descriptionGuideline = descriptionGuideline;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFxplusUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFxplusUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView below does that when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_fxplus_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFxplusUpsellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Lookups run in field order: btnCheckFxPlus, btnDismiss, btnLearnMore, then the guideline and
    // the two TextViews. For example, if btnDismiss is missing, id still holds R.id.btnDismiss
    // when the block is left, and the later four lookups never run.
    missingId: {
      id = R.id.btnCheckFxPlus;
      Button btnCheckFxPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckFxPlus == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnLearnMore;
      Button btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      // The root itself serves as constraintCollectionCell, so no lookup or id update happens
      // here. This cast throws ClassCastException before the remaining lookups if the root is not
      // a ConstraintLayout.
      ConstraintLayout constraintCollectionCell = (ConstraintLayout) rootView;

      id = R.id.description_guideline;
      Guideline descriptionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (descriptionGuideline == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFxplusUpsellBinding((ConstraintLayout) rootView, btnCheckFxPlus, btnDismiss,
          btnLearnMore, constraintCollectionCell, descriptionGuideline, tvDescription, tvTitle);
    }
    // The failed id resolves to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
