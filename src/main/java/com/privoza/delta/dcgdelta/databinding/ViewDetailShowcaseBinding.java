/*
 * Gives typed access to the views of the view_detail_showcase layout, so callers do not have to
 * look each view up again. Both inflate overloads create the layout and pass its root to bind.
 * bind finds each required child by id, wraps the three included sub-layouts in their own binding
 * classes, and builds the instance through the private constructor. A missing child makes bind
 * throw a NullPointerException that names that id, so any binding it returns has every field set.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.DescriptionTextView;
import com.privoza.delta.dcgdelta.R;

public final class ViewDetailShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the layout root itself to fill both
   * fields.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutShowcase;

  /**
   * This wraps the included cta_button_primary view, and its icon and text are reached through
   * this nested binding rather than through fields here.
   */
  @NonNull
  public final ViewSeriesDetailCtaBinding ctaButtonPrimary;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final ViewDetailLogoTuneInBinding logoTuneIn;

  /**
   * Like headerBarrier, this Barrier must exist under the root with its id, or bind fails, even
   * though callers may only need it for layout.
   */
  @NonNull
  public final Barrier primaryButtonTopBarrier;

  @NonNull
  public final DetailShowcaseBinding showcase;

  @NonNull
  public final DescriptionTextView showcaseDescription;

  @NonNull
  public final TextView showcaseMetadata;

  @NonNull
  public final AppCompatButton videoButtonSecondary;

  private ViewDetailShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutShowcase,
      @NonNull ViewSeriesDetailCtaBinding ctaButtonPrimary, @NonNull Barrier headerBarrier,
      @NonNull ViewDetailLogoTuneInBinding logoTuneIn, @NonNull Barrier primaryButtonTopBarrier,
      @NonNull DetailShowcaseBinding showcase, @NonNull DescriptionTextView showcaseDescription,
      @NonNull TextView showcaseMetadata, @NonNull AppCompatButton videoButtonSecondary) {
    this.rootView = rootView;
    this.constraintLayoutShowcase = constraintLayoutShowcase;
    this.ctaButtonPrimary = ctaButtonPrimary;
    this.headerBarrier = headerBarrier;
    this.logoTuneIn = logoTuneIn;
    this.primaryButtonTopBarrier = primaryButtonTopBarrier;
    this.showcase = showcase;
    this.showcaseDescription = showcaseDescription;
    this.showcaseMetadata = showcaseMetadata;
    this.videoButtonSecondary = videoButtonSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attachment, so the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root instead of parent, which is what bind
    // needs; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.view_detail_showcase, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added to it here
    // by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailShowcaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this labelled block leaves id
    // holding the first view not found, and the remaining lookups are skipped.
    missingId: {
      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException before any child is checked.
      ConstraintLayout constraintLayoutShowcase = (ConstraintLayout) rootView;

      id = R.id.cta_button_primary;
      View ctaButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (ctaButtonPrimary == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, so a view missing inside the included
      // layout throws from that bind, before header_barrier is ever looked up.
      ViewSeriesDetailCtaBinding binding_ctaButtonPrimary = ViewSeriesDetailCtaBinding.bind(ctaButtonPrimary);

      id = R.id.header_barrier;
      // The cast assumes the view with this id is a Barrier; a view of another type throws
      // ClassCastException rather than the missing-id error.
      Barrier headerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.logo_tune_in;
      View logoTuneIn = ViewBindings.findChildViewById(rootView, id);
      if (logoTuneIn == null) {
        break missingId;
      }
      ViewDetailLogoTuneInBinding binding_logoTuneIn = ViewDetailLogoTuneInBinding.bind(logoTuneIn);

      id = R.id.primaryButtonTopBarrier;
      Barrier primaryButtonTopBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonTopBarrier == null) {
        break missingId;
      }

      id = R.id.showcase;
      View showcase = ViewBindings.findChildViewById(rootView, id);
      if (showcase == null) {
        break missingId;
      }
      DetailShowcaseBinding binding_showcase = DetailShowcaseBinding.bind(showcase);

      id = R.id.showcase_description;
      DescriptionTextView showcaseDescription = (DescriptionTextView) ViewBindings.findChildViewById(rootView, id);
      if (showcaseDescription == null) {
        break missingId;
      }

      id = R.id.showcaseMetadata;
      TextView showcaseMetadata = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showcaseMetadata == null) {
        break missingId;
      }

      id = R.id.video_button_secondary;
      AppCompatButton videoButtonSecondary = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (videoButtonSecondary == null) {
        break missingId;
      }

      return new ViewDetailShowcaseBinding((ConstraintLayout) rootView, constraintLayoutShowcase,
          binding_ctaButtonPrimary, headerBarrier, binding_logoTuneIn, primaryButtonTopBarrier,
          binding_showcase, showcaseDescription, showcaseMetadata, videoButtonSecondary);
    }
    // For example, if showcase_description is absent, id still equals R.id.showcase_description,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
