/*
 * Binds the five required child views of the channels two-way scroll layout to typed final fields.
 * inflate adds that layout's views directly under a caller-supplied parent and then hands the
 * parent to bind. bind looks each child up by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. getRoot returns whatever view bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources15.LayoutIds;
import app.resources15.ViewIds;

public final class ChannelsTwoWayScrollBinding implements ViewBinding {
    /**
     * The view that bind searched. After inflate this is the caller's parent rather than a view
     * created from the layout, so getRoot returns that parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ScrollView epgChannelsProgramVerticalScroll;

    @NonNull
    public final TextView epgDateMarker;

    @NonNull
    public final RecyclerView rvGrid;

    @NonNull
    public final RecyclerView rvRowHeaders;

    @NonNull
    public final RecyclerView rvTimeBar;

    /**
     * Private, so instances come only from bind, which passes each view after its null check. The
     * constructor only stores the references and checks nothing itself.
     */
    private ChannelsTwoWayScrollBinding(
            @NonNull View rootView,
            @NonNull ScrollView epgChannelsProgramVerticalScroll,
            @NonNull TextView epgDateMarker,
            @NonNull RecyclerView rvGrid,
            @NonNull RecyclerView rvRowHeaders,
            @NonNull RecyclerView rvTimeBar
    ) {
        this.rootView = rootView;
        this.epgChannelsProgramVerticalScroll = epgChannelsProgramVerticalScroll;
        this.epgDateMarker = epgDateMarker;
        this.rvGrid = rvGrid;
        this.rvRowHeaders = rvRowHeaders;
        this.rvTimeBar = rvTimeBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelsTwoWayScrollBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so this check fails fast with the
        // argument name before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the inflated views to parent
        // and returns parent. The new children therefore sit directly under it, and bind must
        // search from parent.
        inflater.inflate(LayoutIds.view_channels_two_way_scroll, parent);
        return bind(parent);
    }

    @NonNull
    public static ChannelsTwoWayScrollBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before the lookup. Breaking out of this labelled block
        // therefore leaves id on the first view that was not found, and every lookup after it is
        // skipped.
        missingId: {
            id = ViewIds.epg_channels_program_vertical_scroll;
            // findChildViewById searches the descendants of rootView, not rootView itself. A view
            // with this id but of another class fails at the cast with ClassCastException instead
            // of reaching the message below.
            ScrollView epgChannelsProgramVerticalScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (epgChannelsProgramVerticalScroll == null) {
                break missingId;
            }

            id = ViewIds.epg_date_marker;
            TextView epgDateMarker = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (epgDateMarker == null) {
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

            id = ViewIds.rvTimeBar;
            RecyclerView rvTimeBar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTimeBar == null) {
                break missingId;
            }

            return new ChannelsTwoWayScrollBinding(rootView, epgChannelsProgramVerticalScroll, epgDateMarker, rvGrid, rvRowHeaders, rvTimeBar);
        }
        // getResourceName turns the int id into its package:type/entry name so the message is
        // readable. For example, when epg_date_marker is absent, the message ends with that entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
