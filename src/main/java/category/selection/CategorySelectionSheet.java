/*
 * A bottom sheet that lists the items passed to newInstance. onCreate injects the bus, registers
 * on it and builds the adapter with the initial selection. onViewCreated wires up the list,
 * background, height and expansion. A row click reaches onCategorySelectedEvent over the bus. That
 * handler updates the adapter's selection, forwards the item to the parent listener found in
 * onAttach, and dismisses the sheet 300 ms later. Registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package category.selection;

import android.content.Context;
import android.content.DialogInterface;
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

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.ResourceLoader;
import app.detail.DetailsPagerAdapter;
import events.EventBus;
import events.Subscribe;
import app.ui.instrumentation.ViewInstrumentation;
import material.MaterialIds;
import app.resources15.ColorResources;
import app.resources15.DrawableRes;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;

import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.SeasonItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.shared.item.VideoListItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategorySelectionSheet extends BottomSheetDialogFragment {
    /**
     * Package-private so that CategorySelectionSheetInjector can assign it. It is null until the
     * inject call in onCreate.
     */
    EventBus eventBus;

    /**
     * Resolved in onAttach and never null afterwards. onCategorySelectedEvent relies on this.
     */
    private DetailsPagerAdapter.ItemSelectionListener listener;
    private CategoryAdapter adapter;

    //Constants
    private static final String ARG_CUSTOM_VIEWS = "ARG_CUSTOM_VIEWS";
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_CURRENT_VIEW = "ARG_CURRENT_VIEW";

    // Opens the sheet fully expanded, with the peek height set to the screen height.
    private static void expandSheet(int peekHeight, DialogInterface di) {
        BottomSheetDialog dialog = (BottomSheetDialog) di;
        View bottomSheetInternal = dialog.findViewById(MaterialIds.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheetInternal).m0(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheetInternal).h0(peekHeight);
    }

    /**
     * The items are copied into an ArrayList because putParcelableArrayList accepts only that
     * type. A null customViews throws a NullPointerException from the ArrayList constructor.
     */
    public static CategorySelectionSheet newInstance(List<AbstractItem> customViews, String currentView) {
        ArrayList<AbstractItem> views = new ArrayList<>(customViews);
        CategorySelectionSheet sheet = new CategorySelectionSheet();

        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CUSTOM_VIEWS, views);
        args.putString(ARG_CURRENT_VIEW, currentView);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If no parent provides the listener, attaching fails immediately with a
        // NullPointerException. This is why later code calls listener without null checks.
        DetailsPagerAdapter.ItemSelectionListener parentListener = FragmentUtils.getParent(this, DetailsPagerAdapter.ItemSelectionListener.class);

        Objects.requireNonNull(parentListener, "Parent Activity or Fragment must implement OnCategorySelectedListener.");

        this.listener = parentListener;
    }

    @Subscribe
    public void onCategorySelectedEvent(CategorySelectedEvent event) {
        AbstractItem item = event.getItem();

        // The label is derived with the same rules the adapter and view holder use, so
        // setSelectedCategory can locate the row again. A season uses its headline or its
        // formatted season number, video items use their name, and a panel uses its headline,
        // falling back to its name.
        if (item instanceof SeasonItem) {
            SeasonItem seasonItem = (SeasonItem) item;
            String season;
            if (seasonItem.getHeadline() != null) {
                season = seasonItem.getHeadline();
            }
            else {
                season = getString(StringResources.detail_title_season_fmt, seasonItem.getSeasonNumber());
            }
            adapter.setSelectedCategory(season);
            listener.onItemSelected(item);
        }
        else if (item instanceof VideoItem) {
            adapter.setSelectedCategory(((VideoItem) item).getName());
            listener.onItemSelected(item);
        }
        else if (item instanceof VideoListItem) {
            adapter.setSelectedCategory(((VideoListItem) item).getName());
            listener.onItemSelected(item);
        }
        else if (item instanceof DetailsScreenPanel) {
            DetailsScreenPanel panel = (DetailsScreenPanel) item;
            String category = panel.getHeadline();

            if (category == null) {
                category = panel.getName();
            }

            adapter.setSelectedCategory(category);
            listener.onItemSelected(item);
        }
        // Runs for every event, whatever the item type. The 300 ms delay is longer than the row's
        // 200 ms alpha animation, so the highlight change can play before the sheet closes.
        // Handler() binds to the calling thread's looper.
        new Handler().postDelayed(this::dismiss, 300);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before register, because eventBus is null until inject assigns it.
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this);
        eventBus.register(this);
        // Assumes the sheet was created through newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        final List<AbstractItem> items = getArguments().getParcelableArrayList(ARG_CUSTOM_VIEWS);
        final String selectedCategory = getArguments().getString(ARG_CURRENT_VIEW);
        // The adapter is built in onCreate rather than with the view, so it outlives view
        // recreation and keeps its selection. onViewCreated attaches it.
        this.adapter = new CategoryAdapter(getActivity().getLayoutInflater(), eventBus);
        adapter.setItems(items);
        // The selection is applied after setItems so that indexOfCategory can find the row.
        adapter.setSelectedCategory(selectedCategory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_default_category_selection, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this unregister, the bus would keep delivering events to a destroyed fragment.
        this.eventBus.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CategoryDividerDecoration());

        // Tints the search background by applying the black_overlay color in DARKEN mode.
        Drawable d = ResourceLoader.getDrawable(view.getContext(), DrawableRes.bg_search);
        d.setColorFilter(ResourcesCompat.getColor(view.getResources(), ColorResources.black_overlay, null), PorterDuff.Mode.DARKEN);
        view.setBackground(d);

        // The screen height in pixels serves both as the view's minimum height and as the value
        // handed to expandSheet. Together these make the sheet open at full screen height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        view.setMinimumHeight(height);

        // The dialog exists by this point, but the sheet's internal view is only ready once it is
        // shown. That is why expansion runs from the show listener.
        getDialog().setOnShowListener((di) -> expandSheet(height, di));

        ((ImageView) view.findViewById(ViewIds.category_close_button)).setOnClickListener(v -> onCloseClicked(v));
    }

    /**
     * Records the click, then dismisses after the same 300 ms delay used for selections.
     */
    private void onCloseClicked(View v) {
        ViewInstrumentation.onViewClick(v);
        new Handler().postDelayed(() -> {
            this.dismiss();
        }, 300);
    }

    /**
     * Draws 2-pixel whiteOp10 lines between rows. The paint and the Rect are reused across draws
     * to avoid per-frame allocation.
     */
    private class CategoryDividerDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint;
        Rect bounds;

        CategoryDividerDecoration() {
            dividerPaint = new Paint();
            bounds = new Rect();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int adapterPos = parent.getChildAdapterPosition(view);
            if (adapterPos == 0) {
                return;
            }
            outRect.bottom += 2;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The save/restore pair is needed because clipRect below narrows the canvas clip.
            // Without it, the clip would leak into later drawing.
            c.save();

            dividerPaint.setColor(ResourcesCompat.getColor(parent.getResources(), ColorResources.whiteOp10, null));
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            // Clipping to the padding stops dividers of partly scrolled rows from drawing over the
            // list's padding area.
            c.clipRect(left, 0, right, parent.getHeight() - parent.getPaddingBottom());

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // No divider under the last item
                if (parent.getChildAdapterPosition(child) == adapter.getItemCount() -1) {
                    continue;
                }
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The divider sits in the bottom 2 pixels of the decorated bounds, shifted by the
                // rounded value from ViewCompat.N. Example: bounds.bottom 120 with a shift of 0
                // draws rows 118 to 120.
                final int bottom = bounds.bottom + Math.round(ViewCompat.N(child));
                final int top = bottom - 2;
                // The right edge is the child's right edge, not the padded right bound computed
                // above.
                c.drawRect(left, top, child.getRight(), bottom, dividerPaint);
            }
            c.restore();
        }
    }
    
}
