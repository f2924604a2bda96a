/*
 * Binds the two required children of the home category layout, whose root must be a FrameLayout.
 * inflate builds the layout detached, adds it to parent only when asked, and calls bind on the new
 * root. bind checks the recycler view first, then the refresh layout, and throws naming whichever
 * id is first found absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.autoplay.AutoPlayRecyclerView;

import app.resources15.LayoutIds;
import app.resources15.ViewIds;

public final class HomeCategoryBinding implements ViewBinding {
    /**
     * The FrameLayout root, taken from the view bind was given. A root of another class fails at
     * the cast in bind.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final AutoPlayRecyclerView categoryRecyclerView;

    @NonNull
    public final SwipeRefreshLayout categorySwipeRefreshLayout;

    private HomeCategoryBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull AutoPlayRecyclerView categoryRecyclerView,
            @NonNull SwipeRefreshLayout categorySwipeRefreshLayout
    ) {
        this.rootLayout = rootLayout;
        this.categoryRecyclerView = categoryRecyclerView;
        this.categorySwipeRefreshLayout = categorySwipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomeCategoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false makes inflate return the inflated root instead of parent. parent must be
        // non-null whenever attachToParent is true, because addView is called on it.
        View root = inflater.inflate(LayoutIds.fragment_home_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCategoryBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id tried, so after a break it names the missing view. If
        // categoryRecyclerView is absent, categorySwipeRefreshLayout is never searched.
        missingId: {
            id = ViewIds.categoryRecyclerView;
            AutoPlayRecyclerView categoryRecyclerView = (AutoPlayRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (categoryRecyclerView == null) {
                break missingId;
            }

            id = ViewIds.categorySwipeRefreshLayout;
            SwipeRefreshLayout categorySwipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (categorySwipeRefreshLayout == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after both children are found. A wrong root type
            // therefore surfaces as ClassCastException, not as a missing-view message.
            return new HomeCategoryBinding((FrameLayout) rootView, categoryRecyclerView, categorySwipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
