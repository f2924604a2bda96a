/*
 * Wraps the ad debug form layout, giving typed access to its entry boxes, labels and action
 * buttons. Callers get an instance from either inflate method, or by passing an existing view to
 * bind. bind looks up all nineteen children in field order and throws on the first one that is
 * absent, naming it. Every field is final, so a binding keeps the same views for its whole life,
 * and the root must be a ConstraintLayout for bind's cast to succeed.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class AdDebugFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentViewedDisclaimer;

  /**
   * The binding stores the view only, not its contents; code reading this box must query its text
   * at the moment the value is needed.
   */
  @NonNull
  public final EditText editTextAdDebug;

  @NonNull
  public final EditText editTextSiteSection;

  @NonNull
  public final Button envOverrideButton;

  @NonNull
  public final TextView envOverrideLabel;

  @NonNull
  public final TextView envOverrideTitle;

  /**
   * An EditText bound to et_seconds_content_viewed, distinct from the TextView
   * secondsContentViewed, which is bound to seconds_content_viewed.
   */
  @NonNull
  public final EditText etSecondsContentViewed;

  /**
   * Filled from the view with id expire_daily_preview_pass_btn; the field name and the id differ,
   * so look for the id, not the field name, when searching the layout.
   */
  @NonNull
  public final Button expireDailyTorleRioBtn;

  /**
   * Filled from the view with id expire_one_time_preview_pass_btn.
   */
  @NonNull
  public final Button expireOneTimeTorleRioBtn;

  /**
   * Filled from the view with id reset_daily_preview_pass_btn.
   */
  @NonNull
  public final Button resetDailyTorleRioBtn;

  /**
   * Filled from the view with id reset_one_time_preview_pass_btn.
   */
  @NonNull
  public final Button resetOneTimeTorleRioBtn;

  @NonNull
  public final Button searchLocationsButton;

  @NonNull
  public final TextView secondsContentViewed;

  @NonNull
  public final TextView selectedLocationOverride;

  @NonNull
  public final TextView textViewAdDebugTitle;

  @NonNull
  public final TextView textViewSegmentUserId;

  @NonNull
  public final TextView textViewSegmentUserIdTitle;

  @NonNull
  public final TextView textViewSiteSectionTitle;

  @NonNull
  public final TextView tvSelectCity;

  /**
   * Parameters follow the lookup order in bind, and the call at the end of bind must pass them in
   * this order; most share the types Button or TextView, so a swap would still compile but would
   * silently bind the wrong view.
   */
  private AdDebugFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentViewedDisclaimer, @NonNull EditText editTextAdDebug,
      @NonNull EditText editTextSiteSection, @NonNull Button envOverrideButton,
      @NonNull TextView envOverrideLabel, @NonNull TextView envOverrideTitle,
      @NonNull EditText etSecondsContentViewed, @NonNull Button expireDailyTorleRioBtn,
      @NonNull Button expireOneTimeTorleRioBtn, @NonNull Button resetDailyTorleRioBtn,
      @NonNull Button resetOneTimeTorleRioBtn, @NonNull Button searchLocationsButton,
      @NonNull TextView secondsContentViewed, @NonNull TextView selectedLocationOverride,
      @NonNull TextView textViewAdDebugTitle, @NonNull TextView textViewSegmentUserId,
      @NonNull TextView textViewSegmentUserIdTitle, @NonNull TextView textViewSiteSectionTitle,
      @NonNull TextView tvSelectCity) {
    this.rootView = rootView;
    this.contentViewedDisclaimer = contentViewedDisclaimer;
    this.editTextAdDebug = editTextAdDebug;
    this.editTextSiteSection = editTextSiteSection;
    this.envOverrideButton = envOverrideButton;
    this.envOverrideLabel = envOverrideLabel;
    this.envOverrideTitle = envOverrideTitle;
    this.etSecondsContentViewed = etSecondsContentViewed;
    this.expireDailyTorleRioBtn = expireDailyTorleRioBtn;
    this.expireOneTimeTorleRioBtn = expireOneTimeTorleRioBtn;
    this.resetDailyTorleRioBtn = resetDailyTorleRioBtn;
    this.resetOneTimeTorleRioBtn = resetOneTimeTorleRioBtn;
    this.searchLocationsButton = searchLocationsButton;
    this.secondsContentViewed = secondsContentViewed;
    this.selectedLocationOverride = selectedLocationOverride;
    this.textViewAdDebugTitle = textViewAdDebugTitle;
    this.textViewSegmentUserId = textViewSegmentUserId;
    this.textViewSegmentUserIdTitle = textViewSegmentUserIdTitle;
    this.textViewSiteSectionTitle = textViewSiteSectionTitle;
    this.tvSelectCity = tvSelectCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDebugFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDebugFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so parent still supplies layout params, then attaches by hand;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ad_debug_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDebugFormBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view for the
    // message at the end.
    int id;
    // Each lookup runs only if all earlier ones succeeded; with several views missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.content_viewed_disclaimer;
      TextView contentViewedDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (contentViewedDisclaimer == null) {
        break missingId;
      }

      id = R.id.editTextAdDebug;
      EditText editTextAdDebug = ViewBindings.findChildViewById(rootView, id);
      if (editTextAdDebug == null) {
        break missingId;
      }

      id = R.id.editTextSiteSection;
      EditText editTextSiteSection = ViewBindings.findChildViewById(rootView, id);
      if (editTextSiteSection == null) {
        break missingId;
      }

      id = R.id.env_override_button;
      Button envOverrideButton = ViewBindings.findChildViewById(rootView, id);
      if (envOverrideButton == null) {
        break missingId;
      }

      id = R.id.env_override_label;
      TextView envOverrideLabel = ViewBindings.findChildViewById(rootView, id);
      if (envOverrideLabel == null) {
        break missingId;
      }

      id = R.id.env_override_title;
      TextView envOverrideTitle = ViewBindings.findChildViewById(rootView, id);
      if (envOverrideTitle == null) {
        break missingId;
      }

      id = R.id.et_seconds_content_viewed;
      EditText etSecondsContentViewed = ViewBindings.findChildViewById(rootView, id);
      if (etSecondsContentViewed == null) {
        break missingId;
      }

      // The id here differs from the field name; if the layout renames or drops this id, bind
      // fails at this step and skips the lookups after it.
      id = R.id.expire_daily_preview_pass_btn;
      Button expireDailyTorleRioBtn = ViewBindings.findChildViewById(rootView, id);
      if (expireDailyTorleRioBtn == null) {
        break missingId;
      }

      id = R.id.expire_one_time_preview_pass_btn;
      Button expireOneTimeTorleRioBtn = ViewBindings.findChildViewById(rootView, id);
      if (expireOneTimeTorleRioBtn == null) {
        break missingId;
      }

      id = R.id.reset_daily_preview_pass_btn;
      Button resetDailyTorleRioBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetDailyTorleRioBtn == null) {
        break missingId;
      }

      id = R.id.reset_one_time_preview_pass_btn;
      Button resetOneTimeTorleRioBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetOneTimeTorleRioBtn == null) {
        break missingId;
      }

      id = R.id.search_locations_button;
      Button searchLocationsButton = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationsButton == null) {
        break missingId;
      }

      id = R.id.seconds_content_viewed;
      TextView secondsContentViewed = ViewBindings.findChildViewById(rootView, id);
      if (secondsContentViewed == null) {
        break missingId;
      }

      id = R.id.selected_location_override;
      TextView selectedLocationOverride = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocationOverride == null) {
        break missingId;
      }

      id = R.id.textViewAdDebugTitle;
      TextView textViewAdDebugTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdDebugTitle == null) {
        break missingId;
      }

      id = R.id.textViewSegmentUserId;
      TextView textViewSegmentUserId = ViewBindings.findChildViewById(rootView, id);
      if (textViewSegmentUserId == null) {
        break missingId;
      }

      id = R.id.textViewSegmentUserIdTitle;
      TextView textViewSegmentUserIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSegmentUserIdTitle == null) {
        break missingId;
      }

      id = R.id.textViewSiteSectionTitle;
      TextView textViewSiteSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiteSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_city;
      TextView tvSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCity == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups pass, so a root of the wrong type throws
      // ClassCastException only once every child has been found.
      return new AdDebugFormBinding((ConstraintLayout) rootView, contentViewedDisclaimer,
          editTextAdDebug, editTextSiteSection, envOverrideButton, envOverrideLabel,
          envOverrideTitle, etSecondsContentViewed, expireDailyTorleRioBtn,
          expireOneTimeTorleRioBtn, resetDailyTorleRioBtn, resetOneTimeTorleRioBtn,
          searchLocationsButton, secondsContentViewed, selectedLocationOverride,
          textViewAdDebugTitle, textViewSegmentUserId, textViewSegmentUserIdTitle,
          textViewSiteSectionTitle, tvSelectCity);
    }
    // Reached only through a break; getResourceName converts the stored numeric id into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
