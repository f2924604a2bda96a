/*
 * Declares nine int IDs as constants in an abstract class.
 */
package app.resources15;

public abstract class NavigationRes {
   public static final int download = 2131886080;
   public static final int findscreen = 2131886081;
   public static final int home = 2131886082;
   public static final int home_screen_nav_graph = 2131886083;
   public static final int livetv = 2131886084;
   public static final int myaccount = 2131886085;
   /**
    * 2131886086 is skipped, so this ID is two above myaccount.
    */
   public static final int onboarding_nav_graph = 2131886087;
   public static final int sign_up_nav_graph = 2131886088;
   public static final int watchlist = 2131886089;
}
