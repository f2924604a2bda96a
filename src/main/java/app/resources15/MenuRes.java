/*
 * Declares int IDs as constant variables in an abstract class with no other members, so each value
 * is copied into the classes that read it when they are compiled.
 */
package app.resources15;

public abstract class MenuRes {
   /**
    * Fifteen IDs run one apart from 2131755008 to 2131755022, with no gaps.
    */
   public static final int base = 2131755008;
   public static final int detail_fragment_menu = 2131755009;
   public static final int expanded_controller = 2131755010;
   public static final int main_bottom_nav = 2131755011;
   public static final int menu_main = 2131755012;
   public static final int menu_scrolling = 2131755013;
   public static final int player_menu = 2131755014;
   public static final int popup_download_completed = 2131755015;
   public static final int popup_download_error = 2131755016;
   public static final int popup_download_expired = 2131755017;
   public static final int popup_download_pause = 2131755018;
   public static final int popup_download_resume = 2131755019;
   public static final int searchview_provider = 2131755020;
   public static final int sw_menu_detail = 2131755021;
   public static final int vzb_menu_remote_activity = 2131755022;
}
