/*
 * Gives typed access to the activity_iap layout. inflate loads it and hands the root FrameLayout
 * to bind, which looks up a background image, a fragment container and an IapProgressView. Only
 * when all three are found does bind build the binding; otherwise it throws, naming the first
 * missing ID. The root is stored twice, as root and as frameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.d2c.view.IapProgressView;

import app.resources9.LayoutIds;
import app.resources9.ViewIds;

public final class IapBinding implements ViewBinding {
   /**
    * Named root rather than rootView here; getRoot returns it.
    */
   private final FrameLayout root;

   public final ImageView backgroundImage;

   public final FrameLayout fragmentContainer;

   /**
    * Not found by ID: bind fills it with the root itself, so it is the same object as getRoot().
    */
   public final FrameLayout frameLayout;

   public final IapProgressView progressView;

   private IapBinding(FrameLayout rootView, ImageView backgroundImage, FrameLayout fragmentContainer, FrameLayout frameLayout, IapProgressView progressView) {
      this.root = rootView;
      this.backgroundImage = backgroundImage;
      this.fragmentContainer = fragmentContainer;
      this.frameLayout = frameLayout;
      this.progressView = progressView;
   }

   public static IapBinding bind(View rootView) {
      int id = ViewIds.backgroundImage;
      ImageView backgroundImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage != null) {
         id = ViewIds.fragment_container;
         FrameLayout fragmentContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
         if (fragmentContainer != null) {
            // The cast sits between lookups, so a root that is not a FrameLayout throws
            // ClassCastException only after the first two children were found.
            FrameLayout frameLayout = (FrameLayout)rootView;
            id = ViewIds.progressview;
            IapProgressView progressView = (IapProgressView)ViewBindings.findChildViewById(rootView, id);
            if (progressView != null) {
               // frameLayout goes in as both the private root and the public frameLayout field.
               return new IapBinding(frameLayout, backgroundImage, fragmentContainer, frameLayout, progressView);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Uses no parent, so the root is neither attached nor given layout params from a parent.
    */
   public static IapBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static IapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot false keeps the returned view as the layout root that bind needs; attaching
      // is done by hand below.
      View root = inflater.inflate(LayoutIds.activity_iap, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
	public FrameLayout getRoot() {
      return this.root;
   }
}
