/*
 * Binds the device-limit dialog layout. inflate loads it and passes the root to bind, which
 * resolves fifteen child views in a fixed order and wraps them, together with the root, in one
 * holder of final fields. The checks nest, so the constructor runs only when every lookup
 * succeeded. The first null ends the chain, and the shared id variable becomes the name shown in
 * the thrown NullPointerException. The root ConstraintLayout doubles as the container field, and
 * the guidelines are required like every other child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources9.LayoutIds;
import app.resources9.ViewIds;

public final class DeviceLimitDialogBinding implements ViewBinding {
   /**
    * Root of the inflated hierarchy; it is the same instance as container once bind has built the
    * binding.
    */
   private final ConstraintLayout rootView;

   /**
    * Host view for Compose UI placed inside this XML layout.
    */
   public final ComposeView buttonContentView;

   public final ImageButton closeButton;

   /**
    * Not looked up by ID: bind fills it with the root view itself, so it always equals getRoot().
    */
   public final ConstraintLayout container;

   public final CheckBox deviceCheckBoxHeader;

   public final TextView deviceLastSignin;

   public final RecyclerView deviceLimitRecyclerView;

   public final TextView deviceName;

   /**
    * Declared as plain View, so any widget type under that ID satisfies bind without a cast.
    */
   public final View divider;

   public final Guideline guideHeader;

   public final Guideline guideline2;

   public final TextView subtitle;

   public final TextView title;

   public final Guideline topBottomGuideLine;

   public final Guideline topEndGuideLine;

   public final Guideline topGuideLine;

   public final Guideline topStartGuideLine;

   /**
    * Private; only bind calls it, after every lookup has returned non-null, so no public field is
    * ever null.
    */
   private DeviceLimitDialogBinding(ConstraintLayout rootView, ComposeView buttonContentView, ImageButton closeButton,
			ConstraintLayout container, CheckBox deviceCheckBoxHeader, TextView deviceLastSignin,
			RecyclerView deviceLimitRecyclerView, TextView deviceName, View divider, Guideline guideHeader,
			Guideline guideline2, TextView subtitle, TextView title, Guideline topBottomGuideLine,
			Guideline topEndGuideLine, Guideline topGuideLine, Guideline topStartGuideLine) {
		this.rootView = rootView;
		this.buttonContentView = buttonContentView;
		this.closeButton = closeButton;
		this.container = container;
		this.deviceCheckBoxHeader = deviceCheckBoxHeader;
		this.deviceLastSignin = deviceLastSignin;
		this.deviceLimitRecyclerView = deviceLimitRecyclerView;
		this.deviceName = deviceName;
		this.divider = divider;
		this.guideHeader = guideHeader;
		this.guideline2 = guideline2;
		this.subtitle = subtitle;
		this.title = title;
		this.topBottomGuideLine = topBottomGuideLine;
		this.topEndGuideLine = topEndGuideLine;
		this.topGuideLine = topGuideLine;
		this.topStartGuideLine = topStartGuideLine;
	}

   public static DeviceLimitDialogBinding bind(View rootView) {
      // id is updated before every lookup and read only on the failure path, so its final value is
      // the ID of the first view that came back null. For example, if closeButton is absent, the
      // chain stops at the second check and the message carries closeButton's resource name.
      int id = ViewIds.buttonContentView;
      ComposeView buttonContentView = (ComposeView)ViewBindings.findChildViewById(rootView, id);
      if (buttonContentView != null) {
         id = ViewIds.closeButton;
         ImageButton closeButton = (ImageButton)ViewBindings.findChildViewById(rootView, id);
         if (closeButton != null) {
            // The cast happens here, before the remaining lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException even if every later child exists.
            ConstraintLayout container = (ConstraintLayout)rootView;
            id = ViewIds.deviceCheckBoxHeader;
            CheckBox deviceCheckBoxHeader = (CheckBox)ViewBindings.findChildViewById(rootView, id);
            if (deviceCheckBoxHeader != null) {
               id = ViewIds.deviceLastSignin;
               TextView deviceLastSignin = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (deviceLastSignin != null) {
                  id = ViewIds.deviceLimitRecyclerView;
                  RecyclerView deviceLimitRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                  if (deviceLimitRecyclerView != null) {
                     id = ViewIds.deviceName;
                     TextView deviceName = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (deviceName != null) {
                        id = ViewIds.divider;
                        // No cast here because the field type is View.
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                           id = ViewIds.guideHeader;
                           Guideline guideHeader = (Guideline)ViewBindings.findChildViewById(rootView, id);
                           if (guideHeader != null) {
                              id = ViewIds.guideline2;
                              Guideline guideline2 = (Guideline)ViewBindings.findChildViewById(rootView, id);
                              if (guideline2 != null) {
                                 id = ViewIds.subtitle;
                                 TextView subtitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (subtitle != null) {
                                    id = ViewIds.title;
                                    TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                       id = ViewIds.topBottomGuideLine;
                                       Guideline topBottomGuideLine = (Guideline)ViewBindings.findChildViewById(rootView, id);
                                       if (topBottomGuideLine != null) {
                                          id = ViewIds.topEndGuideLine;
                                          Guideline topEndGuideLine = (Guideline)ViewBindings.findChildViewById(rootView, id);
                                          if (topEndGuideLine != null) {
                                             id = ViewIds.topGuideLine;
                                             Guideline topGuideLine = (Guideline)ViewBindings.findChildViewById(rootView, id);
                                             if (topGuideLine != null) {
                                                id = ViewIds.topStartGuideLine;
                                                Guideline topStartGuideLine = (Guideline)ViewBindings.findChildViewById(rootView, id);
                                                if (topStartGuideLine != null) {
                                                   // container is passed twice, once as the private
                                                   // root and once as the public container field.
                                                   return new DeviceLimitDialogBinding(container, buttonContentView, closeButton, container, deviceCheckBoxHeader, deviceLastSignin, deviceLimitRecyclerView, deviceName, divider, guideHeader, guideline2, subtitle, title, topBottomGuideLine, topEndGuideLine, topGuideLine, topStartGuideLine);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; getResourceName turns the recorded int ID
      // into its full resource name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Convenience form with no parent: the inflated root gets no layout params from a parent and is
    * not attached.
    */
   public static DeviceLimitDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DeviceLimitDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the layout's own root, not the parent, and that
      // root is what bind expects. Attaching, if asked for, is done right after.
      View root = inflater.inflate(LayoutIds.dialog_device_limit_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Narrows ViewBinding's return type to ConstraintLayout.
    */
   @Override
	public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
