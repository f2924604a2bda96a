/*
 * Gives typed access to the content_detail_header_showcase_league layout, whose ConstraintLayout
 * root holds custom views, barriers, guidelines, a divider and a no-content group with its
 * headline and message. Both inflate overloads end in bind, which looks up eleven required
 * children in a fixed order and throws a NullPointerException naming the first one absent. The
 * included detail_header_name_image_or_text view is exposed as its own
 * DetailHeaderNameImageOrTextBinding, and the root is stored both as rootView and as
 * constraintDetailHeader.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreenredesign.view.DalbeBexView;
import com.privoza.delta.detailscreenredesign.view.PersonalizedDetailShowcaseView;

public final class ContentDetailHeaderShowcaseLeagueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID action_tray.
   */
  @NonNull
  public final DalbeBexView dalbeBex;

  /**
   * The same object as rootView, assigned from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintDetailHeader;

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

  /**
   * A constraint Group is a helper, not a parent view, so the headline and message are bound as
   * their own fields.
   */
  @NonNull
  public final Group noContentState;

  @NonNull
  public final TextView noContentStateHeadline;

  @NonNull
  public final TextView noContentStateMessage;

  /**
   * Filled from tray_barrier, the last lookup in bind.
   */
  @NonNull
  public final Barrier trayBarrier;

  private ContentDetailHeaderShowcaseLeagueBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalbeBexView dalbeBex, @NonNull ConstraintLayout constraintDetailHeader,
      @NonNull DetailHeaderNameImageOrTextBinding detailHeaderNameImageOrText,
      @NonNull PersonalizedDetailShowcaseView detailShowcaseView, @NonNull View dividerBottom,
      @NonNull Barrier headerBarrier, @NonNull Guideline headerGuideline,
      @NonNull Guideline headerGuideline2, @NonNull Group noContentState,
      @NonNull TextView noContentStateHeadline, @NonNull TextView noContentStateMessage,
      @NonNull Barrier trayBarrier) {
    this.rootView = rootView;
    this.dalbeBex = dalbeBex;
    this.constraintDetailHeader = constraintDetailHeader;
    this.detailHeaderNameImageOrText = detailHeaderNameImageOrText;
    this.detailShowcaseView = detailShowcaseView;
    this.dividerBottom = dividerBottom;
    this.headerBarrier = headerBarrier;
    this.headerGuideline = headerGuideline;
    this.headerGuideline2 = headerGuideline2;
    this.noContentState = noContentState;
    this.noContentStateHeadline = noContentStateHeadline;
    this.noContentStateMessage = noContentStateMessage;
    this.trayBarrier = trayBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailHeaderShowcaseLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailHeaderShowcaseLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.content_detail_header_showcase_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailHeaderShowcaseLeagueBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the view that was not found.
    int id;
    missingId: {
      // With several views missing only the first is reported: if noContentState_headline and
      // tray_barrier are both absent, the message names noContentState_headline.
      id = R.id.action_tray;
      DalbeBexView dalbeBex = ViewBindings.findChildViewById(rootView, id);
      if (dalbeBex == null) {
        break missingId;
      }

      // The root is the header container itself; a root of another type throws ClassCastException
      // here.
      ConstraintLayout constraintDetailHeader = (ConstraintLayout) rootView;

      id = R.id.detail_header_name_image_or_text;
      View detailHeaderNameImageOrText = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderNameImageOrText == null) {
        break missingId;
      }
      // Wrapping happens only after the included view is found, so its bind never receives null.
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

      // The Group is looked up like any view, so it too must be present or bind fails.
      id = R.id.noContentState;
      Group noContentState = ViewBindings.findChildViewById(rootView, id);
      if (noContentState == null) {
        break missingId;
      }

      id = R.id.noContentState_headline;
      TextView noContentStateHeadline = ViewBindings.findChildViewById(rootView, id);
      if (noContentStateHeadline == null) {
        break missingId;
      }

      id = R.id.noContentState_message;
      TextView noContentStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (noContentStateMessage == null) {
        break missingId;
      }

      id = R.id.tray_barrier;
      Barrier trayBarrier = ViewBindings.findChildViewById(rootView, id);
      if (trayBarrier == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ContentDetailHeaderShowcaseLeagueBinding((ConstraintLayout) rootView, dalbeBex,
          constraintDetailHeader, binding_detailHeaderNameImageOrText, detailShowcaseView,
          dividerBottom, headerBarrier, headerGuideline, headerGuideline2, noContentState,
          noContentStateHeadline, noContentStateMessage, trayBarrier);
    }
    // getResourceName converts the failing id, so a missing tray barrier gives a message ending in
    // tray_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
