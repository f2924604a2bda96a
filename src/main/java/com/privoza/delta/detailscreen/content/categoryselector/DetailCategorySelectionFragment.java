/*
 * Shows the category list in a bottom sheet that opens at full screen height, and turns a row tap
 * into a category change for the hosting screen. The items and the starting label arrive in the
 * bundle built by newInstance and are loaded into a DetailCategoryAdapter in onCreate, before any
 * view exists. A tapped row posts a DetailCategorySelectedEvent on the shared Bus. This fragment,
 * registered from onCreate to onDestroy, then moves the highlight, passes the item to the listener
 * found in onAttach, and dismisses itself shortly after.
 */
package com.privoza.delta.detailscreen.content.categoryselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreenredesign.content.DetailContentPagerAdapter;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.SeasonItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * A BottomSheetDialog displaying a list of items for the user to choose from.
 * */
public class DetailCategorySelectionFragment extends BottomSheetDialogFragment {
    private static final String ARG_CUSTOM_VIEWS = "ARG_CUSTOM_VIEWS";
    private static final String ARG_CURRENT_VIEW = "ARG_CURRENT_VIEW";
    /**
     * Supplied by the application component in onCreate. The same instance goes to the adapter and
     * its view holders, so the events they post arrive here.
     */
    @Inject
    Bus bus;
    /**
     * Set in onAttach, which Android calls before onCreate, so it is in place before any selection
     * event can arrive.
     */
    private DetailContentPagerAdapter.OnCategorySelectedListener listener;
    private DetailCategoryAdapter adapter;

    /**
     * The list is copied into an ArrayList because Bundle.putParcelableArrayList accepts only that
     * type. The selected category is the display label that the adapter matches rows against.
     */
    public static DetailCategorySelectionFragment newInstance(final List<AbstractItem> customViews, final String currentSelectedCategory) {
        final ArrayList<AbstractItem> items = new ArrayList<>(customViews);

        final DetailCategorySelectionFragment fragment = new DetailCategorySelectionFragment();
        final Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CUSTOM_VIEWS, items);
        args.putString(ARG_CURRENT_VIEW, currentSelectedCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bus.register, which would otherwise run on a null field.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        // Registered here and unregistered in onDestroy, so events are handled for the whole life
        // of the fragment, even while no view exists.
        bus.register(this);

        final ArrayList<AbstractItem> customViews = getArguments().getParcelableArrayList(ARG_CUSTOM_VIEWS);
        final String currentSelectedCategory = getArguments().getString(ARG_CURRENT_VIEW);
        // The adapter is built here rather than in onViewCreated, so it outlives view recreation
        // and already holds the items and selection when the RecyclerView attaches it.
        adapter = new DetailCategoryAdapter(getActivity().getLayoutInflater(), bus);
        adapter.setItems(customViews);
        adapter.setSelectedItemName(currentSelectedCategory);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    @Subscribe
    public void onCategorySelectedEvent(final DetailCategorySelectedEvent detailCategorySelectedEvent) {
        // Each branch rebuilds the label that DetailCategoryViewHolder shows for that item type,
        // so setSelectedItemName can find the tapped row again. For example, a SeasonItem with no
        // headline is labelled by formatting its season number. Items of any other type change
        // nothing but still close the sheet.
        final AbstractItem selectedItem = detailCategorySelectedEvent.getItem();
        if (selectedItem instanceof SeasonItem) {
            final SeasonItem season = (SeasonItem) selectedItem;
            final String categoryName = season.getHeadline() != null ? season.getHeadline() :
                    getString(R.string.detail_title_season_fmt, season.getSeasonNumber());
            adapter.setSelectedItemName(categoryName);
            listener.onCategorySelected(selectedItem);
        } else if (selectedItem instanceof VideoItem) {
            adapter.setSelectedItemName(((VideoItem)selectedItem).getName());
            listener.onCategorySelected(selectedItem);
        } else if (selectedItem instanceof VideoListItem) {
            adapter.setSelectedItemName(((VideoListItem)selectedItem).getName());
            listener.onCategorySelected(selectedItem);
        } else if (selectedItem instanceof DetailsScreenPanel) {
            final DetailsScreenPanel panel = (DetailsScreenPanel) selectedItem;
            final String headline = panel.getHeadline();
            final String name = headline == null ? panel.getName() : headline;
            adapter.setSelectedItemName(name);
            listener.onCategorySelected(selectedItem);
        }

        // Give a small delay before closing bottomsheet
        new Handler().postDelayed(new Runnable() {
            // The 300 ms wait is longer than the 200 ms highlight fade in
            // DetailCategoryViewHolder, so that fade finishes before dismiss runs.
            @Override
            public void run() {
                DetailCategorySelectionFragment.this.dismiss();
            }
        }, 300);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_default_category_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaches the adapter made in onCreate. The vertical LinearLayoutManager stacks one row
        // per item.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration());

        // Expand bottom sheet and set darkened background
        Drawable backgroundDrawable = AppCompatResources.getDrawable(view.getContext(), R.drawable.bg_search);
        // DARKEN keeps the darker of the drawable and the black_overlay colour, channel by
        // channel, which dims the bg_search drawable.
        backgroundDrawable.setColorFilter(ResourcesCompat.getColor(view.getResources(), R.color.black_overlay, null), PorterDuff.Mode.DARKEN);
        view.setBackground(backgroundDrawable);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen height in pixels becomes both the view's minimum height and the sheet's peek
        // height, so the sheet covers the display.
        int height = displayMetrics.heightPixels;
        view.setMinimumHeight(height);
        // The sheet container exists only once the dialog is shown, so expansion is set in the
        // show listener. It looks up the Material design_bottom_sheet view and forces the expanded
        // state. The peek height equals the screen height, so even the collapsed state keeps full
        // height.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(height);
        });

        // Setup close button
        ImageView close = view.findViewById(R.id.category_close_button);
        // The close button uses the same 300 ms delayed dismiss as a selection, without changing
        // the selected category.
        close.setOnClickListener(v -> {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DetailCategorySelectionFragment.this.dismiss();
                }
            }, 300);
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Resolves the listener from the hosting screen. requireNonNull throws at attach time with
        // this message if none implements OnCategorySelectedListener, instead of failing later on
        // the first tap.
        DetailContentPagerAdapter.OnCategorySelectedListener parent = FragmentUtils.getParent(this, DetailContentPagerAdapter.OnCategorySelectedListener.class);
        Objects.requireNonNull(parent, "Parent Activity or Fragment must implement OnCategorySelectedListener.");
        listener = parent;
    }

    /**
     * Draws a 2-pixel whiteOp10 line under each visible row except the adapter's last, and
     * reserves 2 pixels of bottom space below every row except the one at position 0.
     */
    private class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Paint paint = new Paint();
        Rect mBounds = new Rect();

        @Override
        public void onDraw(Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
            // Saving the canvas lets restore undo the clip set below, so it does not affect the
            // rest of the RecyclerView's drawing.
            c.save();

            paint.setColor(ResourcesCompat.getColor(parent.getResources(), R.color.whiteOp10, null));
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Clipping to the padded area keeps the lines out of the left, right and bottom
            // padding.
            c.clipRect(left, 0, right, parent.getHeight() - parent.getPaddingBottom());

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                final View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                    continue; //don't draw the decoration for the last view
                }
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding the child's translation makes the line follow a row while it moves during
                // item animations. The line fills the last 2 pixels of the decorated bounds:
                // bounds ending at y=120 give a strip from 118 to 120.
                final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                final int top = bottom - 2;
                c.drawRect(left, top, child.getRight(), bottom, paint);
            }
            c.restore();

        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }
            outRect.bottom += 2;
        }
    }
}
