/*
 * Gives typed access to the content_detail_header_showcase layout, whose ConstraintLayout root
 * holds custom views, barriers, guidelines, a divider and a progress bar. Both inflate overloads
 * end in bind, which looks up nine required children in a fixed order and throws a
 * NullPointerException naming the first one absent. The included detail_header_name_image_or_text
 * view is wrapped in its own DetailHeaderNameImageOrTextBinding, and the root is kept both as
 * rootView and as constraintDetailHeader.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreenredesign.view.DalbeBexView;
import com.privoza.delta.detailscreenredesign.view.PersonalizedDetailShowcaseView;

public final class ContentDetailHeaderShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID action_tray, not from an ID matching the field name.
   */
  @NonNull
  public final DalbeBexView dalbeBex;

  /**
   * Filled from the view with ID action_tray_top_barrier.
   */
  @NonNull
  public final Barrier dalbeBexTopBarrier;

  /**
   * The same object as rootView; bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout constraintDetailHeader;

  /**
   * Nested binding over the included view, not the view itself; its own children are reached
   * through it.
   */
  @NonNull
  public final DetailHeaderNameImageOrTextBinding detailHeaderNameImageOrText;

  @NonNull
  public final PersonalizedDetailShowcaseView detailShowcaseView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final Guideline headerGuideline2;

  @NonNull
  public final ProgressBar viewProgressBookmark;

  private ContentDetailHeaderShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalbeBexView dalbeBex, @NonNull Barrier dalbeBexTopBarrier,
      @NonNull ConstraintLayout constraintDetailHeader,
      @NonNull DetailHeaderNameImageOrTextBinding detailHeaderNameImageOrText,
      @NonNull PersonalizedDetailShowcaseView detailShowcaseView, @NonNull View dividerBottom,
      @NonNull Barrier headerBarrier, @NonNull Guideline headerGuideline,
      @NonNull Guideline headerGuideline2, @NonNull ProgressBar viewProgressBookmark) {
    this.rootView = rootView;
    this.dalbeBex = dalbeBex;
    this.dalbeBexTopBarrier = dalbeBexTopBarrier;
    this.constraintDetailHeader = constraintDetailHeader;
    this.detailHeaderNameImageOrText = detailHeaderNameImageOrText;
    this.detailShowcaseView = detailShowcaseView;
    this.dividerBottom = dividerBottom;
    this.headerBarrier = headerBarrier;
    this.headerGuideline = headerGuideline;
    this.headerGuideline2 = headerGuideline2;
    this.viewProgressBookmark = viewProgressBookmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailHeaderShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailHeaderShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true the code below adds root to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.content_detail_header_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailHeaderShowcaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for errors: if, say, both header_barrier and header_guideline are missing,
      // the block stops at header_barrier and the message names it.
      id = R.id.action_tray;
      DalbeBexView dalbeBex = ViewBindings.findChildViewById(rootView, id);
      if (dalbeBex == null) {
        break missingId;
      }

      id = R.id.action_tray_top_barrier;
      Barrier dalbeBexTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dalbeBexTopBarrier == null) {
        break missingId;
      }

      // No lookup is needed here; a root that is not a ConstraintLayout throws ClassCastException
      // at this cast.
      ConstraintLayout constraintDetailHeader = (ConstraintLayout) rootView;

      id = R.id.detail_header_name_image_or_text;
      View detailHeaderNameImageOrText = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderNameImageOrText == null) {
        break missingId;
      }
      // The nested binding is built only after the included view is confirmed present, and its own
      // bind then runs on that view.
      DetailHeaderNameImageOrTextBinding binding_detailHeaderNameImageOrText = DetailHeaderNameImageOrTextBinding.bind(detailHeaderNameImageOrText);

      id = R.id.detail_showcase_view;
      PersonalizedDetailShowcaseView detailShowcaseView = ViewBindings.findChildViewById(rootView, id);
      if (detailShowcaseView == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.header_guideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.header_guideline2;
      Guideline headerGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline2 == null) {
        break missingId;
      }

      id = R.id.viewProgressBookmark;
      ProgressBar viewProgressBookmark = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBookmark == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ContentDetailHeaderShowcaseBinding((ConstraintLayout) rootView, dalbeBex,
          dalbeBexTopBarrier, constraintDetailHeader, binding_detailHeaderNameImageOrText,
          detailShowcaseView, dividerBottom, headerBarrier, headerGuideline, headerGuideline2,
          viewProgressBookmark);
    }
    // id still holds the ID of the lookup that failed, since each assignment precedes its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
