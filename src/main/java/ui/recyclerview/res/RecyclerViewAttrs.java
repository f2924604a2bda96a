/*
 * Static int constants, one per attribute, which RecyclerViewStyleable places into its attribute
 * array.
 */
package ui.recyclerview.res;

/** Attribute resource ids used by RecyclerView. */
public abstract class RecyclerViewAttrs {

    /**
     * The order of declarations here does not matter, because RecyclerViewStyleable fixes each
     * id's array position. Changing a value changes which attribute that array slot looks up.
     */
    public static final int fastScrollHorizontalThumbDrawable = 2130969158;
    public static final int fastScrollHorizontalTrackDrawable = 2130969159;
    public static final int fastScrollVerticalThumbDrawable = 2130969160;
    public static final int fastScrollVerticalTrackDrawable = 2130969161;
    public static final int fastScrollEnabled = 2130969157;
    public static final int layoutManager = 2130969334;
    public static final int reverseLayout = 2130969714;
    public static final int recyclerViewStyle = 2130969705;
    public static final int spanCount = 2130969823;
    public static final int stackFromEnd = 2130969839;

}
