/*
 * Holds one int constant, assigned once in a static initializer block.
 */
package app.ids.viewtree;

public abstract class ViewTreeIds {
    public static final int view_tree_view_model_store_owner;
    
    static {
        view_tree_view_model_store_owner = 2131429655;
    }
}
