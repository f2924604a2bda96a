/*
 * Binds the name-entry layout. inflate loads it and hands the root NestedScrollView to bind, which
 * requires seven children: a continue button, two edit fields with two TextInputLayouts, a
 * LoaderImageView and a title. bind returns the holder only when all of them are found. Otherwise
 * it throws a NullPointerException naming the first missing ID, and getRoot returns the
 * NestedScrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources9.LayoutIds;
import app.resources9.ViewIds;

public final class NameUserBinding implements ViewBinding {
   /**
    * The AndroidX NestedScrollView, not the framework ScrollView; the cast in bind requires this
    * type or a subclass.
    */
   private final NestedScrollView rootView;

   public final TextView btnContinue;

   public final TextInputEditText etLastName;

   public final TextInputEditText etName;

   public final LoaderImageView loadingSpinner;

   public final TextInputLayout textInputLayoutLastName;

   public final TextInputLayout textInputLayoutName;

   public final TextView tvNamesTitle;

   /**
    * Private; called only from bind after all seven lookups returned non-null.
    */
   private NameUserBinding(NestedScrollView rootView, TextView btnContinue, TextInputEditText etLastName, TextInputEditText etName, LoaderImageView loadingSpinner, TextInputLayout textInputLayoutLastName, TextInputLayout textInputLayoutName, TextView tvNamesTitle) {
      this.rootView = rootView;
      this.btnContinue = btnContinue;
      this.etLastName = etLastName;
      this.etName = etName;
      this.loadingSpinner = loadingSpinner;
      this.textInputLayoutLastName = textInputLayoutLastName;
      this.textInputLayoutName = textInputLayoutName;
      this.tvNamesTitle = tvNamesTitle;
   }

   public static NameUserBinding bind(View rootView) {
      // Lookups run in this order and each writes id first. With etName absent, btnContinue and
      // etLastName pass, and the message names etName's resource.
      int id = ViewIds.btnContinue;
      TextView btnContinue = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (btnContinue != null) {
         id = ViewIds.etLastName;
         TextInputEditText etLastName = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
         if (etLastName != null) {
            id = ViewIds.etName;
            TextInputEditText etName = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
            if (etName != null) {
               id = ViewIds.loading_spinner;
               LoaderImageView loadingSpinner = (LoaderImageView)ViewBindings.findChildViewById(rootView, id);
               if (loadingSpinner != null) {
                  id = ViewIds.textInputLayoutLastName;
                  TextInputLayout textInputLayoutLastName = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                  if (textInputLayoutLastName != null) {
                     id = ViewIds.textInputLayoutName;
                     TextInputLayout textInputLayoutName = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                     if (textInputLayoutName != null) {
                        id = ViewIds.tvNamesTitle;
                        TextView tvNamesTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (tvNamesTitle != null) {
                           // The root cast comes last, so a root of another type throws
                           // ClassCastException only after every child was found.
                           return new NameUserBinding((NestedScrollView)rootView, btnContinue, etLastName, etName, loadingSpinner, textInputLayoutLastName, textInputLayoutName, tvNamesTitle);
                        }
                     }
                  }
               }
            }
         }
      }

      // Only reached on a failed lookup; the stored ID is turned into its resource name for the
      // message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static NameUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so bind receives the layout root; parent only supplies layout params
      // unless attachToParent adds the root by hand.
      View root = inflater.inflate(LayoutIds.fragment_name_user, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Covariant override returning the concrete root type.
    */
   @Override
	public NestedScrollView getRoot() {
      return this.rootView;
   }
}
