/*
 * Adds a dismiss action to an options menu when the theme enables it. Its state-list icon is
 * tinted with the secondary color while pressed and with the menu item color otherwise. Any
 * exception while reading theme values or resources is caught and logged as a warning. Because the
 * item is added last, a failure leaves the menu without it.
 */
package tv.belsario.ui.presentations.views;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import tv.belsario.R;
import tv.belsario.icons.ViewUtils;
import tv.belsario.utils.Logger;

public class DismissMenuHelper {

    public static void addDismissMenuItem(Activity activity, Menu menu) {
        try {
            boolean showDismissBtn = ViewUtils.getThemeBoolean(activity,
                    R.attr.vzb_actionBarShowDismissXButton);

            int actionBarMenuItemColor = ViewUtils.getThemeColor(activity,
                    R.attr.vzb_actionBarMenuItemColor);
            int secondaryColor = ViewUtils.getThemeColor(activity,
                    R.attr.vzb_secondaryColor);

            StateListDrawable dismissBtnDrawable = new StateListDrawable();
            // Each state loads its own copy of the icon and calls mutate before tinting. This
            // keeps each color filter off other drawables loaded from the same resource.
            Drawable pressDrawable = ContextCompat.getDrawable(activity, R.drawable.vzb_ic_action_dismiss);
            Drawable mutablePressDrawable = pressDrawable.mutate();
            mutablePressDrawable.setColorFilter(secondaryColor, PorterDuff.Mode.SRC_ATOP);
            dismissBtnDrawable.addState(
                    new int[] { android.R.attr.state_pressed },
                    pressDrawable);

            Drawable normalDrawable = ContextCompat.getDrawable(activity, R.drawable.vzb_ic_action_dismiss);
            Drawable mutableNormalDrawable = normalDrawable.mutate();
            mutableNormalDrawable.setColorFilter(actionBarMenuItemColor, PorterDuff.Mode.SRC_ATOP);

            // An empty state set matches every state, and a StateListDrawable uses the first
            // matching entry. This default must therefore follow the pressed entry, or the pressed
            // tint would never show.
            dismissBtnDrawable.addState(new int[]{}, normalDrawable);

            if (showDismissBtn) {
                String contentDescription = "";
                if (activity != null) {
                    contentDescription = activity.getResources().getString(
                            R.string.vzb_accessibility_dismiss);
                }

                MenuItem dismiss = menu.
                        add(Menu.NONE, R.id.menu_item_dismiss, Menu.NONE,
                        contentDescription).setIcon(dismissBtnDrawable);

                // Always shown as an action-bar icon rather than in the overflow menu.
                dismiss.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

        } catch (Exception e) {
            Logger.w("Belsario", "ActionBar menu resource id not found");
        }
    }
}
