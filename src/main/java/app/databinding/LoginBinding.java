/*
 * Binds the login layout. inflate loads it and passes the root to bind, which resolves eleven
 * child views in a fixed order and wraps them with the root. They include two edit fields, two
 * TextInputLayouts, several text views, a background image, a LoaderImageView and a Toolbar. The
 * nested checks mean the constructor only ever receives non-null views. The first failed lookup
 * leaves its ID in a shared variable that becomes the text of the thrown NullPointerException, and
 * getRoot returns the root ConstraintLayout.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources9.LayoutIds;
import app.resources9.ViewIds;

public final class LoginBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextInputEditText emailIdSignInTextInputEditText;

   public final TextView forgotPasswordAccountSignInTextView;

   public final ImageView imageviewBackground;

   public final LoaderImageView loadingSpinner;

   public final TextInputEditText signInPasswordTextInputEditText;

   public final TextView signInProfileTextView;

   public final TextView signUpOptionSignInScreen;

   public final TextView signinTitleTextView;

   public final TextInputLayout textInputLayoutEmail;

   public final TextInputLayout textInputLayoutPassword;

   public final Toolbar toolbar;

   /**
    * Private; bind is the only caller and calls it only after all eleven lookups succeed, so every
    * public field is non-null.
    */
   private LoginBinding(ConstraintLayout rootView, TextInputEditText emailIdSignInTextInputEditText,
			TextView forgotPasswordAccountSignInTextView, ImageView imageviewBackground, LoaderImageView loadingSpinner,
			TextInputEditText signInPasswordTextInputEditText, TextView signInProfileTextView,
			TextView signUpOptionSignInScreen, TextView signinTitleTextView, TextInputLayout textInputLayoutEmail,
			TextInputLayout textInputLayoutPassword, Toolbar toolbar) {
		this.rootView = rootView;
		this.emailIdSignInTextInputEditText = emailIdSignInTextInputEditText;
		this.forgotPasswordAccountSignInTextView = forgotPasswordAccountSignInTextView;
		this.imageviewBackground = imageviewBackground;
		this.loadingSpinner = loadingSpinner;
		this.signInPasswordTextInputEditText = signInPasswordTextInputEditText;
		this.signInProfileTextView = signInProfileTextView;
		this.signUpOptionSignInScreen = signUpOptionSignInScreen;
		this.signinTitleTextView = signinTitleTextView;
		this.textInputLayoutEmail = textInputLayoutEmail;
		this.textInputLayoutPassword = textInputLayoutPassword;
		this.toolbar = toolbar;
	}

   public static LoginBinding bind(View rootView) {
      // id tracks the lookup in progress. If the password layout is missing, for instance, the
      // chain stops at the tenth check and the message names text_input_layout_password's
      // resource.
      int id = ViewIds.email_id_sign_in_text_input_edit_text;
      TextInputEditText emailIdSignInTextInputEditText = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
      if (emailIdSignInTextInputEditText != null) {
         id = ViewIds.forgot_password_account_sign_in_text_view;
         TextView forgotPasswordAccountSignInTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (forgotPasswordAccountSignInTextView != null) {
            id = ViewIds.imageview_background;
            ImageView imageviewBackground = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageviewBackground != null) {
               id = ViewIds.loading_spinner;
               // A view of another type under this ID makes the cast throw ClassCastException
               // rather than the missing-view NullPointerException.
               LoaderImageView loadingSpinner = (LoaderImageView)ViewBindings.findChildViewById(rootView, id);
               if (loadingSpinner != null) {
                  id = ViewIds.sign_in_password_text_input_edit_text;
                  TextInputEditText signInPasswordTextInputEditText = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
                  if (signInPasswordTextInputEditText != null) {
                     id = ViewIds.sign_in_profile_text_view;
                     TextView signInProfileTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (signInProfileTextView != null) {
                        id = ViewIds.sign_up_option_sign_in_screen;
                        TextView signUpOptionSignInScreen = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (signUpOptionSignInScreen != null) {
                           id = ViewIds.signinTitleTextView;
                           TextView signinTitleTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (signinTitleTextView != null) {
                              id = ViewIds.text_input_layout_email;
                              TextInputLayout textInputLayoutEmail = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                              if (textInputLayoutEmail != null) {
                                 id = ViewIds.text_input_layout_password;
                                 TextInputLayout textInputLayoutPassword = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                                 if (textInputLayoutPassword != null) {
                                    id = ViewIds.toolbar;
                                    // This is the AndroidX appcompat Toolbar, so a framework
                                    // android.widget.Toolbar under this ID fails the cast.
                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                       // The root cast to ConstraintLayout is done last, after all
                                       // children were found.
                                       return new LoginBinding((ConstraintLayout)rootView, emailIdSignInTextInputEditText, forgotPasswordAccountSignInTextView, imageviewBackground, loadingSpinner, signInPasswordTextInputEditText, signInProfileTextView, signUpOptionSignInScreen, signinTitleTextView, textInputLayoutEmail, textInputLayoutPassword, toolbar);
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

      // getResourceName maps the stored int ID to a full resource name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so the view returned is the layout root, which bind must
      // receive; parent then only provides layout params.
      View root = inflater.inflate(LayoutIds.fragment_login, parent, false);
      // Attached by hand after inflation; a null parent with attachToParent true throws at
      // addView.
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
