/*
 * Shows a bottom sheet listing categories and reports the one the user taps. A tap on a row logs a
 * telemetry event and posts a CategorySeletedEvent on the shared Otto bus. This fragment
 * subscribes to that event: it moves the adapter's highlight, tells the parent listener, and
 * dismisses itself shortly after. onAttach resolves the listener before onCreate runs. onCreate
 * injects the bus, registers on it and builds the adapter from the arguments written by
 * newInstance. onDestroy unregisters from the bus.
 */
package com.privoza.delta.findscreen;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.model.shared.CustomView;
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class CategorySelectionFragment extends BottomSheetDialogFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_CUSTOM_VIEWS = "ARG_CUSTOM_VIEWS";
    private static final String ARG_CURRENT_VIEW = "ARG_CURRENT_VIEW";

    @Inject
    Bus bus;

    @Inject
    TelemetryProvider telemetryProvider;

    private RecyclerView recyclerView;
    private CategoryAdapter adapter;

    /**
     * Assigned in onAttach, which runs before onCreate. It must be set before any category event
     * arrives.
     */
    @NonNull
    private OnCategorySelectedListener listener;
    private String currentView;

    private ArrayList<CustomView> customViews;

    /**
     * The list is copied into an ArrayList because putParcelableArrayList takes that type.
     * onCreate reads both arguments without a null check, so instances need these arguments set.
     */
    public static CategorySelectionFragment newInstance(List<CustomView> customViews, String currentView) {
        ArrayList<CustomView> categories = new ArrayList<>(customViews);

        CategorySelectionFragment fragment = new CategorySelectionFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CUSTOM_VIEWS, categories);
        args.putString(ARG_CURRENT_VIEW, currentView);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Android recreates fragments through this no-argument constructor and restores the saved
     * arguments bundle, so state travels in the arguments rather than through constructor
     * parameters.
     */
    public CategorySelectionFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because bus is null until it fills the field.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        // Registration here is paired with unregister in onDestroy. Events therefore keep arriving
        // if the view is destroyed and rebuilt inside that span.
        bus.register(this);
        customViews = getArguments().getParcelableArrayList(ARG_CUSTOM_VIEWS);
        currentView = getArguments().getString(ARG_CURRENT_VIEW);

        // The adapter is created here rather than with the view, so it already holds its items and
        // selection when onViewCreated attaches it.
        adapter = new CategoryAdapter(getActivity().getLayoutInflater(), bus, telemetryProvider);
        adapter.setItems(customViews);
        adapter.setSelectedItemName(currentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    /**
     * Receives the event that a CategoryViewHolder posts on a tap. Any other registered subscriber
     * of this event type on the same bus also receives it.
     */
    @Subscribe
    public void onCategorySelectedEvent(CategorySeletedEvent event) {
        // Called when a category item is selected
        adapter.setSelectedItemName(event.getItem().getName());
        listener.onCategorySelected(event.getItem().getName());
        // The 300 ms delay lets the 200 ms colour fade from setSelected finish first. The
        // state-loss variant lets the dismissal go ahead even if the fragment's state has already
        // been saved.
        new Handler().postDelayed(this::dismissAllowingStateLoss, 300);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personality_category_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup the list, background, and dividers
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable bg = AppCompatResources.getDrawable(getContext(), R.drawable.bg_search);
        // DARKEN keeps the darker of the overlay colour and each pixel of the drawable, darkening
        // the search background.
        bg.setColorFilter(ResourcesCompat.getColor(view.getResources(), R.color.black_overlay, null), PorterDuff.Mode.DARKEN);
        recyclerView.setBackground(bg);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration());

        // Bottom dialog should be fully expanded upon opening
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            BottomSheetBehavior behavior = BottomSheetBehavior.from(
                    sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // requireNonNull throws a NullPointerException with this message when no parent
        // implementing the interface is returned. The listener is stored before super.onAttach is
        // called.
        OnCategorySelectedListener listener = FragmentUtils.getParent(this, OnCategorySelectedListener.class);
        Objects.requireNonNull(listener, "Parent Activity or Fragment must implement OnCategorySelectedListener.");
        this.listener = listener;
        super.onAttach(context);
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(String item);
    }


    public static class CategorySeletedEvent {

        private CustomView item;

        public CategorySeletedEvent(CustomView item) {
            this.item = item;
        }

        public CustomView getItem() {
            return item;
        }

    }

    /**
     * Keeps its own copy of the items and tracks the selection by name rather than by position.
     * The highlight therefore follows the name even if the list is replaced.
     */
    public static class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

        private final Bus bus;
        List<CustomView> customViews = new ArrayList<>();
        LayoutInflater inflater;
        String selectedItemName;
        private final TelemetryProvider telemetryProvider;

        public CategoryAdapter(LayoutInflater inflater, Bus bus, TelemetryProvider telemetryProvider) {
            this.inflater = inflater;
            this.bus = bus;
            this.telemetryProvider = telemetryProvider;
        }

        /**
         * A null list is treated as empty.
         */
        public void setItems(List<CustomView> items) {
            this.customViews.clear();
            if (items != null) {
                this.customViews.addAll(items);
            }
            notifyDataSetChanged();
        }

        /**
         * Both positions are looked up before the field changes. For example, moving the selection
         * from "Movies" at index 0 to "Shows" at index 2 sends notifyItemChanged(0, false) and
         * notifyItemChanged(2, true). Each rebinds that row, and setSelected animates only the
         * rows whose state flips. A name that is not in the list yields index -1.
         */
        public void setSelectedItemName(String selectedItemName) {
            int oldIndex = getselectedItemPosition(this.selectedItemName);
            int newIndex = getselectedItemPosition(selectedItemName);
            this.selectedItemName = selectedItemName;

            // Notify the animated payload with the boolean to indicate if the
            // current item is selected or not
            notifyItemChanged(oldIndex, false);
            notifyItemChanged(newIndex, true);
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_find_category, parent, false);
            return new CategoryViewHolder(view, bus, telemetryProvider);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            holder.setItem(customViews.get(position));
            // The selected position is recomputed from the name on every bind, by a linear scan.
            holder.setSelected(position == getselectedItemPosition(selectedItemName));
        }

        /**
         * Returns the index of the first item whose name equals the argument, or -1 when there is
         * no match, including when the argument is null.
         */
        public int getselectedItemPosition(String selectedItemName) {
            for (int i = 0; i < customViews.size(); i++) {
                CustomView customView = customViews.get(i);
                if (customView.getName().equals(selectedItemName)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            return customViews.size();
        }
    }

    /**
     * Remembers whether its row is currently highlighted, so the fade runs only when a bind
     * changes that state.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final Bus bus;
        private final TextView textView;
        CustomView item;

        private final TelemetryProvider telemetryProvider;

        boolean currentlySelected;

        public CategoryViewHolder(View itemView, Bus bus, TelemetryProvider telemetryProvider) {
            super(itemView);
            this.bus = bus;
            textView = itemView.findViewById(R.id.text1);
            // The click listener is set once, so a recycled holder reports whichever item setItem
            // bound most recently.
            itemView.setOnClickListener(view -> onItemClicked());
            this.telemetryProvider = telemetryProvider;
        }

        /**
         * Only logs and posts here. The fragment's subscriber updates the highlight, calls the
         * listener and dismisses.
         */
        public void onItemClicked() {
            trackItemClick(item.getName());
            bus.post(new CategorySeletedEvent(item));
        }

        private void trackItemClick(String itemName) {
            HashMap metrics = new HashMap<>();
            metrics.put("Selected Item Name", itemName);
            telemetryProvider.trackEvent(VelsaVioVerbosity.VERBOSE, "app", "Drop Down Category Item Clicked", metrics);
        }

        public void setItem(CustomView customView) {
            this.item = customView;
            textView.setText(item.getName());
        }

        /**
         * The animator maps a value from 1 to 0.25 onto the alpha of white text. Deselecting runs
         * forward and ends near alpha 63 (0.25 × 255 = 63.75, truncated). Selecting calls reverse
         * and ends fully opaque at 255. A first bind that is unselected matches the default false,
         * so it leaves the layout's text colour untouched.
         */
        public void setSelected(boolean isSelected) {
            if (currentlySelected != isSelected) {
                // Fade alpha in/out
                ValueAnimator animator = ObjectAnimator.ofFloat(1f, 0.25f);
                animator.addUpdateListener(animation -> {
                    float value = (Float) animation.getAnimatedValue();
                    int color = Color.argb((int) (value * 255), 255, 255, 255);
                    textView.setTextColor(color);
                });
                animator.setDuration(200);
                if (isSelected) {
                    animator.reverse();
                } else {
                    animator.start();
                }
            }
            // Recorded even when nothing changed, so the next bind compares against this state.
            currentlySelected = isSelected;
        }
    }

    /**
     * Inner rather than static because it reads the enclosing fragment's adapter to find the last
     * row.
     */
    private class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Paint paint = new Paint();

        Rect mBounds = new Rect();

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            c.save();

            paint.setColor(ResourcesCompat.getColor(parent.getResources(), R.color.whiteOp10, null));

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // Clipping to the padding keeps dividers out of the side and bottom padding.
            c.clipRect(left, 0, right, parent.getHeight() - parent.getPaddingBottom());

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // The last adapter item gets no divider, matching the zero offset that
                // getItemOffsets gives it.
                if (parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                    continue;
                }
                // Grab the position and size of the child, and draw the divider above its bottom edge
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding translationY keeps the divider attached to rows that are moving during an
                // item animation.
                final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                // Fills the 2-pixel strip that getItemOffsets reserves below each row, spanning
                // from the list's left padding to the child's right edge.
                c.drawRect(left, bottom - 2, child.getRight(), bottom, paint);
            }
            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            // The last row gets no extra space; every other row gains 2 px at its bottom.
            if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                return;
            }
            // Adds to the offset rather than replacing it, keeping any value already set in
            // outRect.
            outRect.bottom += 2;
        }
    }
}
