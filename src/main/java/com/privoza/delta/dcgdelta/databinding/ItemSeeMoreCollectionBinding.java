/*
 * Binds the see-more collection item, whose layout holds a title, a guideline and a root that also
 * serves as the touch area. Inflation goes through item_see_more_collection and then bind. Only
 * the title and guideline are looked up by id; the touch area is taken from the root itself.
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

public final class ItemSeeMoreCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView seeMoreTitle;

  /**
   * Same object that getRoot returns, so listeners or state set on one apply to the other.
   */
  @NonNull
  public final ConstraintLayout seeMoreTouchArea;

  @NonNull
  public final Guideline titleGuideline;

  private ItemSeeMoreCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView seeMoreTitle, @NonNull ConstraintLayout seeMoreTouchArea,
      @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.seeMoreTitle = seeMoreTitle;
    this.seeMoreTouchArea = seeMoreTouchArea;
    this.titleGuideline = titleGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeeMoreCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeeMoreCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_see_more_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeeMoreCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.see_more_title;
      TextView seeMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTitle == null) {
        break missingId;
      }

      // Not searched by id, so this step has no missing-view check. A root that is not a
      // ConstraintLayout fails here with ClassCastException before the guideline is looked up.
      ConstraintLayout seeMoreTouchArea = (ConstraintLayout) rootView;

      // A Guideline is a ConstraintLayout helper view, so it is found by id like any other child
      // and must exist in the layout.
      id = R.id.title_guideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      return new ItemSeeMoreCollectionBinding((ConstraintLayout) rootView, seeMoreTitle, seeMoreTouchArea,
          titleGuideline);
    }
    // Reached only through a break, when see_more_title or title_guideline is absent; id tells
    // which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
