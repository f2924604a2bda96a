/*
 * Binds the settings layout's twelve child views to final fields. These are two dividers, the
 * download header, the quality and Wi-Fi labels with their spinner, switch and constraint groups,
 * two margin guidelines and the toolbar. Every one is required: bind checks them in field order
 * and stops at the first absent view with a NullPointerException naming its resource. Both inflate
 * overloads end in bind, and the layout's root must be a ConstraintLayout.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers need a cast for any subtype-specific method.
   */
  @NonNull
  public final View dividerQuality;

  @NonNull
  public final View dividerWifi;

  @NonNull
  public final TextView downloadHeader;

  /**
   * Group and Guideline are View subclasses from ConstraintLayout, so bind finds them by ID like
   * any other child and they are just as required.
   */
  @NonNull
  public final Group downloadQualityGroup;

  @NonNull
  public final TextView downloadQualityLabel;

  @NonNull
  public final Spinner downloadQualitySpinner;

  @NonNull
  public final Group downloadWifiGroup;

  @NonNull
  public final TextView downloadWifiLabel;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat wifiSwitch;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerQuality, @NonNull View dividerWifi, @NonNull TextView downloadHeader,
      @NonNull Group downloadQualityGroup, @NonNull TextView downloadQualityLabel,
      @NonNull Spinner downloadQualitySpinner, @NonNull Group downloadWifiGroup,
      @NonNull TextView downloadWifiLabel, @NonNull Guideline leftMarginGuideline,
      @NonNull Guideline rightMarginGuideline, @NonNull Toolbar toolbar,
      @NonNull SwitchCompat wifiSwitch) {
    this.rootView = rootView;
    this.dividerQuality = dividerQuality;
    this.dividerWifi = dividerWifi;
    this.downloadHeader = downloadHeader;
    this.downloadQualityGroup = downloadQualityGroup;
    this.downloadQualityLabel = downloadQualityLabel;
    this.downloadQualitySpinner = downloadQualitySpinner;
    this.downloadWifiGroup = downloadWifiGroup;
    this.downloadWifiLabel = downloadWifiLabel;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.toolbar = toolbar;
    this.wifiSwitch = wifiSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first of the twelve views that
    // was not found; later views are never checked.
    missingId: {
      // The dividers are checked first, so a layout lacking both reports only divider_quality.
      id = R.id.divider_quality;
      View dividerQuality = ViewBindings.findChildViewById(rootView, id);
      if (dividerQuality == null) {
        break missingId;
      }

      id = R.id.divider_wifi;
      View dividerWifi = ViewBindings.findChildViewById(rootView, id);
      if (dividerWifi == null) {
        break missingId;
      }

      id = R.id.download_header;
      TextView downloadHeader = ViewBindings.findChildViewById(rootView, id);
      if (downloadHeader == null) {
        break missingId;
      }

      id = R.id.download_quality_group;
      // The quality Group is checked before its label and spinner, so a missing group is reported
      // even if the views it would hold exist.
      Group downloadQualityGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadQualityGroup == null) {
        break missingId;
      }

      id = R.id.download_quality_label;
      TextView downloadQualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadQualityLabel == null) {
        break missingId;
      }

      id = R.id.download_quality_spinner;
      Spinner downloadQualitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (downloadQualitySpinner == null) {
        break missingId;
      }

      id = R.id.download_wifi_group;
      Group downloadWifiGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadWifiGroup == null) {
        break missingId;
      }

      id = R.id.download_wifi_label;
      TextView downloadWifiLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadWifiLabel == null) {
        break missingId;
      }

      id = R.id.left_margin_guideline;
      // Both guidelines must exist; a layout that uses only one still fails here or at the next
      // check.
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.right_margin_guideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by the reset-password and sign-in bindings; each lookup is
      // scoped to its own rootView, so each binding gets its own toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last check: getting past it means all twelve views were found and the constructor can run.
      id = R.id.wifi_switch;
      SwitchCompat wifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded, so a missing view is always reported
      // before a wrong root type.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, dividerQuality, dividerWifi,
          downloadHeader, downloadQualityGroup, downloadQualityLabel, downloadQualitySpinner,
          downloadWifiGroup, downloadWifiLabel, leftMarginGuideline, rightMarginGuideline, toolbar,
          wifiSwitch);
    }
    // The full resource name goes into the message, for example ending in ":id/wifi_switch" when
    // only the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
