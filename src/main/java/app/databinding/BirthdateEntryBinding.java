/*
 * Holds typed references to the views of the birthdate-entry layout, so callers need not look each
 * view up themselves. inflate builds the layout and hands its root to bind. bind looks up four
 * required children and returns a binding only when every one is present; otherwise it throws,
 * naming the first absent ID. getRoot returns the root ScrollView that a caller attaches or
 * displays.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources9.LayoutIds;
import app.resources9.ViewIds;

public final class BirthdateEntryBinding implements ViewBinding {
   /**
    * The same object bind received, cast to ScrollView; it is kept private and exposed through
    * getRoot.
    */
   private final ScrollView rootView;

   public final TextInputEditText birthdateTextInputEditText;

   public final TextView btnContinue;

   public final TextInputLayout signupBirthdateTextInputLayout;

   public final TextView signupGreetingWithNameTextView;

   private BirthdateEntryBinding(ScrollView rootView, TextInputEditText birthdateTextInputEditText, TextView btnContinue, TextInputLayout signupBirthdateTextInputLayout, TextView signupGreetingWithNameTextView) {
      this.rootView = rootView;
      this.birthdateTextInputEditText = birthdateTextInputEditText;
      this.btnContinue = btnContinue;
      this.signupBirthdateTextInputLayout = signupBirthdateTextInputLayout;
      this.signupGreetingWithNameTextView = signupGreetingWithNameTextView;
   }

   public static BirthdateEntryBinding bind(View rootView) {
      // id is reassigned before each lookup, so when a lookup returns null and control falls to
      // the throw, id still holds the ID that failed. For example, if the button is absent, the
      // message names btnContinue's resource rather than the edit text's.
      int id = ViewIds.birthdate_text_input_edit_text;
      TextInputEditText birthdateTextInputEditText = (TextInputEditText)ViewBindings.findChildViewById(rootView, id);
      if (birthdateTextInputEditText != null) {
         id = ViewIds.btnContinue;
         TextView btnContinue = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (btnContinue != null) {
            id = ViewIds.signup_birthdate_text_input_layout;
            TextInputLayout signupBirthdateTextInputLayout = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
            if (signupBirthdateTextInputLayout != null) {
               id = ViewIds.signup_greeting_with_name_text_view;
               TextView signupGreetingWithNameTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (signupGreetingWithNameTextView != null) {
                  // The cast throws ClassCastException if the given root is not a ScrollView, so
                  // bind only accepts a root of that type.
                  return new BirthdateEntryBinding((ScrollView)rootView, birthdateTextInputEditText, btnContinue, signupBirthdateTextInputLayout, signupGreetingWithNameTextView);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static BirthdateEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the returned view is the layout's own root, which bind needs;
      // parent still supplies layout params. Attaching is then done by hand, and a null parent
      // with attachToParent true fails at addView.
      View root = inflater.inflate(LayoutIds.fragment_birthdate_entry, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
	public ScrollView getRoot() {
      return this.rootView;
   }
}
