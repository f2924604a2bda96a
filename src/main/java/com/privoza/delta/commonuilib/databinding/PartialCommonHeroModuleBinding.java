/*
 * Binds the views of the partial_common_hero_module layout to typed fields, so callers reach them
 * without repeated lookups. Callers can use either inflate method, both of which end in bind, or
 * can pass an already inflated view straight to bind. bind looks up twelve child views by ID in a
 * fixed order and builds the binding only when every one is found. The first missing view stops
 * the search and raises an exception that names its resource ID, and the root view must be a
 * ConstraintLayout because bind casts it.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.privoza.delta.commonuilib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartialCommonHeroModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonFreeTrial;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final Group groupDivider;

  @NonNull
  public final LinearLayout mvpdSignIn;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final TextView sectionDivider;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final Space spaceFooter;

  @NonNull
  public final TextView textGreetingDescription;

  @NonNull
  public final TextView textGreetingTitle;

  @NonNull
  public final TextView textSignIn;

  private PartialCommonHeroModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonFreeTrial, @NonNull View dividerEnd, @NonNull View dividerStart,
      @NonNull Group groupDivider, @NonNull LinearLayout mvpdSignIn,
      @NonNull ImageView providerLogo, @NonNull TextView sectionDivider,
      @NonNull TextView signInText, @NonNull Space spaceFooter,
      @NonNull TextView textGreetingDescription, @NonNull TextView textGreetingTitle,
      @NonNull TextView textSignIn) {
    this.rootView = rootView;
    this.buttonFreeTrial = buttonFreeTrial;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.groupDivider = groupDivider;
    this.mvpdSignIn = mvpdSignIn;
    this.providerLogo = providerLogo;
    this.sectionDivider = sectionDivider;
    this.signInText = signInText;
    this.spaceFooter = spaceFooter;
    this.textGreetingDescription = textGreetingDescription;
    this.textGreetingTitle = textGreetingTitle;
    this.textSignIn = textSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialCommonHeroModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller gets a detached root that it must
    // add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialCommonHeroModuleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent, while still using the parent to build layout params. The explicit addView then
    // attaches it, which means parent must be non-null whenever attachToParent is true or addView
    // fails.
    View root = inflater.inflate(R.layout.partial_common_hero_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialCommonHeroModuleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still holds the ID
    // that failed. The success path returns from inside this block, which means the code after the
    // block runs only when a view is missing.
    missingId: {
      // The lookup order sets which ID is reported when several are absent: button_free_trial is
      // checked first, so it wins over any later missing view.
      id = R.id.button_free_trial;
      TextView buttonFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonFreeTrial == null) {
        break missingId;
      }

      id = R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.divider_start;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = R.id.group_divider;
      Group groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.mvpd_sign_in;
      LinearLayout mvpdSignIn = ViewBindings.findChildViewById(rootView, id);
      if (mvpdSignIn == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      ImageView providerLogo = ViewBindings.findChildViewById(rootView, id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.section_divider;
      TextView sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.space_footer;
      Space spaceFooter = ViewBindings.findChildViewById(rootView, id);
      if (spaceFooter == null) {
        break missingId;
      }

      id = R.id.text_greeting_description;
      TextView textGreetingDescription = ViewBindings.findChildViewById(rootView, id);
      if (textGreetingDescription == null) {
        break missingId;
      }

      id = R.id.text_greeting_title;
      TextView textGreetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGreetingTitle == null) {
        break missingId;
      }

      id = R.id.text_sign_in;
      TextView textSignIn = ViewBindings.findChildViewById(rootView, id);
      if (textSignIn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; passing a root of any other type
      // fails here, even though all twelve children were found.
      return new PartialCommonHeroModuleBinding((ConstraintLayout) rootView, buttonFreeTrial,
          dividerEnd, dividerStart, groupDivider, mvpdSignIn, providerLogo, sectionDivider,
          signInText, spaceFooter, textGreetingDescription, textGreetingTitle, textSignIn);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so a
    // missing text_sign_in view is reported by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
