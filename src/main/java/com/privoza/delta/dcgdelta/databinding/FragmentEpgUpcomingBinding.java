/*
 * Binds the views of the fragment_epg_upcoming layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up each required child by id and
 * passes them all to the private constructor. The root must be a CoordinatorLayout; getRoot
 * returns it, and it is also stored as coordinatorLayout. Every field is final and set once, so a
 * binding stays tied to the one tree it was built from. A tree lacking any listed id yields no
 * binding at all.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreenredesign.view.DalbeBexView;

public final class FragmentEpgUpcomingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomCornerBackground;

  @NonNull
  public final ConstraintLayout cardContainerLayout;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Filled from the view with id epg_upcoming_action_tray, an id that does not match this field's
   * name, so renaming one does not rename the other.
   */
  @NonNull
  public final DalbeBexView epgUpcomingDalbeBex;

  @NonNull
  public final LinearLayout epgUpcomingCardContent;

  @NonNull
  public final ImageView epgUpcomingCloseImage;

  @NonNull
  public final TextView epgUpcomingDurationRatingText;

  @NonNull
  public final ImageView epgUpcomingListingImage;

  @NonNull
  public final TextView epgUpcomingSeasonEpisodeText;

  @NonNull
  public final TextView epgUpcomingSummaryText;

  @NonNull
  public final TextView epgUpcomingTimeText;

  @NonNull
  public final TextView epgUpcomingTitleText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the public fields
   * is ever null.
   */
  private FragmentEpgUpcomingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomCornerBackground, @NonNull ConstraintLayout cardContainerLayout,
      @NonNull CardView cardView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull DalbeBexView epgUpcomingDalbeBex, @NonNull LinearLayout epgUpcomingCardContent,
      @NonNull ImageView epgUpcomingCloseImage, @NonNull TextView epgUpcomingDurationRatingText,
      @NonNull ImageView epgUpcomingListingImage, @NonNull TextView epgUpcomingSeasonEpisodeText,
      @NonNull TextView epgUpcomingSummaryText, @NonNull TextView epgUpcomingTimeText,
      @NonNull TextView epgUpcomingTitleText) {
    this.rootView = rootView;
    this.bottomCornerBackground = bottomCornerBackground;
    this.cardContainerLayout = cardContainerLayout;
    this.cardView = cardView;
    this.coordinatorLayout = coordinatorLayout;
    this.epgUpcomingDalbeBex = epgUpcomingDalbeBex;
    this.epgUpcomingCardContent = epgUpcomingCardContent;
    this.epgUpcomingCloseImage = epgUpcomingCloseImage;
    this.epgUpcomingDurationRatingText = epgUpcomingDurationRatingText;
    this.epgUpcomingListingImage = epgUpcomingListingImage;
    this.epgUpcomingSeasonEpisodeText = epgUpcomingSeasonEpisodeText;
    this.epgUpcomingSummaryText = epgUpcomingSummaryText;
    this.epgUpcomingTimeText = epgUpcomingTimeText;
    this.epgUpcomingTitleText = epgUpcomingTitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the root to it. The add is done by hand below, so attachToParent set to true
    // needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_epg_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgUpcomingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress. The first null result breaks out of this
    // block, so the code after it can name exactly that id, and no later views are searched.
    missingId: {
      id = R.id.bottom_corner_background;
      View bottomCornerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomCornerBackground == null) {
        break missingId;
      }

      id = R.id.card_container_layout;
      ConstraintLayout cardContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than looked up. A root of another type
      // fails here with a ClassCastException, even if a later id would also be missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.epg_upcoming_action_tray;
      DalbeBexView epgUpcomingDalbeBex = ViewBindings.findChildViewById(rootView, id);
      if (epgUpcomingDalbeBex == null) {
        break missingId;
      }

      id = R.id.epg_upcoming_card_content;
      LinearLayout epgUpcomingCardContent = ViewBindings.findChildViewById(rootView, id);
      if (epgUpcomingCardContent == null) {
        break missingId;
      }

      id = R.id.epg_upcoming_close_image;
      ImageView epgUpcomingCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (epgUpcomingCloseImage == null) {
        break missingId;
      }

      id = R.id.epg_upcoming_duration_rating_text;
      TextView epgUpcomingDurationRatingText = ViewBindings.findChildViewById(rootView, id);
      if (epgUpcomingDurationRatingText == null) {
        break missingId;
      }

      id = R.id.epg_upcoming_listing_image;
      ImageView epgUpcomingListingImage = ViewBindings.findChildViewById(rootView, id);
      if (epgUpcomingListingImage == null) {
        break missingId;
      }

      id = R.id.epg_upcoming_season_episode_text;
      TextView epgUpcomingSeasonEpisodeText = ViewBindings.findChildViewById(rootView, id);
      if (epgUpcomingSeasonEpisodeText == null) {
        break missingId;
      }

      id = R.id.epg_upcoming_summary_text;
      TextView epgUpcomingSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (epgUpcomingSummaryText == null) {
        break missingId;
      }

      id = R.id.epg_upcoming_time_text;
      TextView epgUpcomingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (epgUpcomingTimeText == null) {
        break missingId;
      }

      id = R.id.epg_upcoming_title_text;
      TextView epgUpcomingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (epgUpcomingTitleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the root is passed twice, once as
      // rootView and once as coordinatorLayout.
      return new FragmentEpgUpcomingBinding((CoordinatorLayout) rootView, bottomCornerBackground,
          cardContainerLayout, cardView, coordinatorLayout, epgUpcomingDalbeBex,
          epgUpcomingCardContent, epgUpcomingCloseImage, epgUpcomingDurationRatingText,
          epgUpcomingListingImage, epgUpcomingSeasonEpisodeText, epgUpcomingSummaryText,
          epgUpcomingTimeText, epgUpcomingTitleText);
    }
    // For example, if card_view is absent, id still equals R.id.card_view and the message ends
    // with its full resource name, of the form <package>:id/card_view. bottom_corner_background
    // and card_container_layout had already been found at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
