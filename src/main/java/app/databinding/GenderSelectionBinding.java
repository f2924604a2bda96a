/*
 * Wraps the gender-selection layout. inflate loads it and passes the root to bind, which requires
 * a continue button, a RecyclerView and a title text view. bind returns the holder only when all
 * three exist; a missing view makes it throw with that view's resource name. getRoot returns the
 * root ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources9.LayoutIds;
import app.resources9.ViewIds;

public final class GenderSelectionBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextView btnContinue;

   public final RecyclerView genderRecyclerView;

   public final TextView tvGenderTitle;

   private GenderSelectionBinding(ConstraintLayout rootView, TextView btnContinue, RecyclerView genderRecyclerView, TextView tvGenderTitle) {
      this.rootView = rootView;
      this.btnContinue = btnContinue;
      this.genderRecyclerView = genderRecyclerView;
      this.tvGenderTitle = tvGenderTitle;
   }

   public static GenderSelectionBinding bind(View rootView) {
      // Each lookup first stores its ID in id, so the throw below reports the first missing view;
      // with the RecyclerView absent, the message names gender_recycler_view's resource.
      int id = ViewIds.btnContinue;
      TextView btnContinue = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (btnContinue != null) {
         id = ViewIds.gender_recycler_view;
         RecyclerView genderRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
         if (genderRecyclerView != null) {
            id = ViewIds.tvGenderTitle;
            TextView tvGenderTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvGenderTitle != null) {
               // The root must be a ConstraintLayout, or this cast throws ClassCastException after
               // all three children were found.
               return new GenderSelectionBinding((ConstraintLayout)rootView, btnContinue, genderRecyclerView, tvGenderTitle);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static GenderSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so bind receives the layout root. Attachment, when requested, follows
      // by hand and needs a non-null parent.
      View root = inflater.inflate(LayoutIds.fragment_gender_selection, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
	public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
