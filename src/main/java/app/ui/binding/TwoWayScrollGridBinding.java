/*
 * Binds the five views of the two-way scroll grid layout: a scroll view, three recycler views and
 * a top-left label. inflate places the layout's views under the caller's parent and passes that
 * parent to bind, so rootView and getRoot are the parent itself. bind looks each child up by id in
 * order and throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.epg.ListenableHorizontalScrollView;

import app.resources15.LayoutIds;
import app.resources15.ViewIds;

public final class TwoWayScrollGridBinding implements ViewBinding {
    /**
     * The parent passed to inflate, or the view passed to bind. Its type is plain View because no
     * cast is applied.
     */
    @NonNull
    private final View rootView;

    /**
     * Looked up and cast by this exact class. A plain HorizontalScrollView with this id would fail
     * the cast with ClassCastException.
     */
    @NonNull
    public final ListenableHorizontalScrollView horizontalScrollView;

    @NonNull
    public final RecyclerView rvColumnHeaders;

    @NonNull
    public final RecyclerView rvGrid;

    @NonNull
    public final RecyclerView rvRowHeaders;

    @NonNull
    public final TextView tvTopLeftView;

    private TwoWayScrollGridBinding(
            @NonNull View rootView,
            @NonNull ListenableHorizontalScrollView horizontalScrollView,
            @NonNull RecyclerView rvColumnHeaders,
            @NonNull RecyclerView rvGrid,
            @NonNull RecyclerView rvRowHeaders,
            @NonNull TextView tvTopLeftView
    ) {
        this.rootView = rootView;
        this.horizontalScrollView = horizontalScrollView;
        this.rvColumnHeaders = rvColumnHeaders;
        this.rvGrid = rvGrid;
        this.rvRowHeaders = rvRowHeaders;
        this.tvTopLeftView = tvTopLeftView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoWayScrollGridBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Annotations are not checked at run time, so this explicit check gives a named
        // NullPointerException before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the views to parent and returns
        // parent. That is why bind is called on parent rather than on a returned layout root.
        inflater.inflate(LayoutIds.merge_two_way_scroll_grid_view, parent);
        return bind(parent);
    }

    @NonNull
    public static TwoWayScrollGridBinding bind(@NonNull View rootView) {
        int id;
        // Because id is updated before each lookup, a break leaves it on the first absent view. If
        // rvGrid is missing, rvRowHeaders and tvTopLeftView are never looked up.
        missingId: {
            id = ViewIds.horizontalScrollView;
            ListenableHorizontalScrollView horizontalScrollView = (ListenableHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = ViewIds.rvColumnHeaders;
            RecyclerView rvColumnHeaders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvColumnHeaders == null) {
                break missingId;
            }

            id = ViewIds.rvGrid;
            RecyclerView rvGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvGrid == null) {
                break missingId;
            }

            id = ViewIds.rvRowHeaders;
            RecyclerView rvRowHeaders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRowHeaders == null) {
                break missingId;
            }

            id = ViewIds.tvTopLeftView;
            TextView tvTopLeftView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopLeftView == null) {
                break missingId;
            }

            // rootView is stored uncast, so any View may serve as the root here, unlike bindings
            // that cast their root to a layout class.
            return new TwoWayScrollGridBinding(rootView, horizontalScrollView, rvColumnHeaders, rvGrid, rvRowHeaders, tvTopLeftView);
        }
        // getResourceName makes the message show the id's package:type/entry name instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
