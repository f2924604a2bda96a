/*
 * Provides typed access to the my-subscription layout. inflate loads it and passes its root to
 * bind, which requires, in order, a LoaderImageView, a message text view, a logo image, a Toolbar
 * and a toolbar title. The binding is built only when all five are present. The first absent view
 * ends the chain, and its ID goes into the thrown message. getRoot returns the root
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.LoaderImageView;

import app.resources9.LayoutIds;
import app.resources9.ViewIds;

public final class MySubscriptionBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final LoaderImageView loadingSpinner;

   public final TextView manageSubscriptionMsg;

   public final ImageView subscriptionMvpdLogo;

   public final Toolbar toolbar;

   public final TextView toolbarTextView;

   private MySubscriptionBinding(ConstraintLayout rootView, LoaderImageView loadingSpinner, TextView manageSubscriptionMsg, ImageView subscriptionMvpdLogo, Toolbar toolbar, TextView toolbarTextView) {
      this.rootView = rootView;
      this.loadingSpinner = loadingSpinner;
      this.manageSubscriptionMsg = manageSubscriptionMsg;
      this.subscriptionMvpdLogo = subscriptionMvpdLogo;
      this.toolbar = toolbar;
      this.toolbarTextView = toolbarTextView;
   }

   public static MySubscriptionBinding bind(View rootView) {
      // id is overwritten before each lookup, so after a failure it still names the missing view.
      // A layout without toolbar_text_view, for instance, gets past four checks and reports that
      // ID.
      int id = ViewIds.loading_spinner;
      LoaderImageView loadingSpinner = (LoaderImageView)ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner != null) {
         id = ViewIds.manage_subscription_msg;
         TextView manageSubscriptionMsg = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (manageSubscriptionMsg != null) {
            id = ViewIds.subscription_mvpd_logo;
            ImageView subscriptionMvpdLogo = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (subscriptionMvpdLogo != null) {
               id = ViewIds.toolbar;
               Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
               if (toolbar != null) {
                  id = ViewIds.toolbar_text_view;
                  TextView toolbarTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (toolbarTextView != null) {
                     // The root cast is the last step, after every child was found; a different
                     // root type throws ClassCastException.
                     return new MySubscriptionBinding((ConstraintLayout)rootView, loadingSpinner, manageSubscriptionMsg, subscriptionMvpdLogo, toolbar, toolbarTextView);
                  }
               }
            }
         }
      }

      // Reached only on a failed lookup; the stored int ID is turned into its full resource name
      // for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static MySubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so bind gets the layout root; the attachment below is optional and
      // needs a non-null parent.
      View root = inflater.inflate(LayoutIds.fragment_my_subscription, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Covariant override returning the concrete root type.
    */
   @Override
	public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
