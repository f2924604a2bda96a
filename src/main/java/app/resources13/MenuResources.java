package app.resources13;

/**
 * Menu resource ids.
 */
public abstract class MenuResources {

    /**
     * This inline constant is copied into callers at compile time.
     */
    public static final int expanded_controller = 2131755010;

    /**
     * This is a blank final, assigned only in the static block below.
     */
    public static final int searchview_provider;

    public static final int vzb_menu_remote_activity = 2131755022;

    // Assigned here rather than inline, so it is not a compile-time constant.
    static {
        searchview_provider = 2131755020;
    }
}
