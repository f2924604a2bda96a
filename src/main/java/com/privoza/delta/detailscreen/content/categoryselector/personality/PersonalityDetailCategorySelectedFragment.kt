/*
 * Shows the panel list as a full-height bottom sheet and reports the picked panel to an enclosing
 * listener. The arguments carry the panels and the current label. onCreate reads them and builds
 * the adapter before any view exists, and onViewCreated later attaches that adapter to the
 * RecyclerView. A row click flows from the view holder to onItemClicked here, which moves the
 * highlight, notifies the listener and closes the sheet after a short delay.
 */
package com.privoza.delta.detailscreen.content.categoryselector.personality

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.datamanager.inject.dataManagerComponent
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.content.DetailContentPagerAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

private const val ARG_CUSTOM_VIEWS = "ARG_CUSTOM_VIEWS"
private const val ARG_CURRENT_VIEW = "ARG_CURRENT_VIEW"
private const val BOTTOM_RECTANGLE_ITEM_OFFSET = 2
private const val DELAY_DISMISS_CONTENT_CATEGORY_SHEET = 300L

class PersonalityDetailCategorySelectedFragment : BottomSheetDialogFragment(), PersonalityDetailCategoryViewHolder.DetailCategoryItemClickedListener {

    internal lateinit var recyclerView: RecyclerView

    private var customViews: ArrayList<DetailsScreenPanel>? = null

    private lateinit var adapter: PersonalityDetailCategoryAdapter
    private lateinit var listener: DetailContentPagerAdapter.OnCategorySelectedListener
    private lateinit var currentView: String

    companion object {
        /**
         * The list is copied into an ArrayList because the bundle's parcelable-list setter accepts
         * only that type.
         */
        fun newInstance(customViews: List<DetailsScreenPanel>, currentView: String): PersonalityDetailCategorySelectedFragment {
            val bundle = Bundle().apply {
                putParcelableArrayList(ARG_CUSTOM_VIEWS, ArrayList<DetailsScreenPanel>(customViews))
                putString(ARG_CURRENT_VIEW, currentView)
            }
            return PersonalityDetailCategorySelectedFragment().apply { arguments = bundle }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().dataManagerComponent.bus.register(this)
        // Must run before initAdapter, which fills the adapter from customViews and currentView.
        extractArgs()
        initAdapter()
    }

    private fun initAdapter() {
        activity?.let { activity ->
            adapter = PersonalityDetailCategoryAdapter(activity.layoutInflater, this)
            adapter.setItems(customViews)
            adapter.setSelectedItemName(currentView)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach runs before onCreate, so the listener is set before any click can reach
        // onItemClicked; a parent lacking the interface fails fast here with an exception.
        listener = FragmentUtils.getParent(this, DetailContentPagerAdapter.OnCategorySelectedListener::class.java)
                ?: throw IllegalArgumentException("Parent Activity or Fragment must implement OnCategorySelectedListener.")
    }

    private fun extractArgs() {
        if (arguments != null) {
            customViews = arguments?.getParcelableArrayList(ARG_CUSTOM_VIEWS)
            currentView = arguments?.getString(ARG_CURRENT_VIEW) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_personality_category_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(view)
        setupBottomSheet(view)
    }

    private fun setupBottomSheet(view: View) {
        val displayMetrics = DisplayMetrics().apply {
            activity?.windowManager?.defaultDisplay?.getMetrics(this)
        }

        // The full display height is used both as the root view's minimum height and as the
        // sheet's peek height, so the sheet opens covering the screen instead of stopping partway.
        val height = displayMetrics.heightPixels
        view.minimumHeight = height

        // Open the sheet fully expanded at screen height
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // The sheet container is looked up inside the show listener, once the dialog is
            // showing; if it is not found, the sheet keeps its default state.
            val bottomSheetDialogView = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheetDialogView != null) {
                val behavior = BottomSheetBehavior.from(bottomSheetDialogView)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from<View?>(bottomSheetDialogView).peekHeight = height
            }
        }
    }

    private fun setupRecyclerView(view: View) {

        context?.let {
            recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = LinearLayoutManager(it)

                val searchDrawable = AppCompatResources.getDrawable(it, R.drawable.bg_search)
                // Darken mode tints the search background with the overlay color, keeping roughly
                // the darker of the two per channel.
                searchDrawable?.setColorFilter(ResourcesCompat.getColor(view.resources, R.color.black_overlay, null), PorterDuff.Mode.DARKEN)
                background = searchDrawable

                adapter = this@PersonalityDetailCategorySelectedFragment.adapter

                addItemDecoration(DividerItemDecoration())
            }
        }
    }

    override fun onItemClicked(item: DetailsScreenPanel) {

        // Headline wins over name, matching the adapter's lookup rule; a panel with neither
        // changes no selection and fires no callback, but the sheet still closes.
        if (item.headline != null) {
            adapter.setSelectedItemName(item.headline ?: "")
            listener.onCategorySelected(item)
        } else if (item.name != null) {
            adapter.setSelectedItemName(item.name ?: "")
            listener.onCategorySelected(item)
        }

        // The 300 ms delay outlasts the holder's 200 ms selection fade, so the new highlight is
        // visible before the sheet closes.
        Handler().postDelayed(Runnable { dismiss() }, DELAY_DISMISS_CONTENT_CATEGORY_SHEET)
    }

    /**
     * Draws a thin divider under each row except the last, and adds bottom spacing to every row
     * except the first.
     */
    private inner class DividerItemDecoration : RecyclerView.ItemDecoration() {

        private val paint = Paint()
        internal var mBounds: Rect = Rect()

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            canvas.save()
            paint.color = ResourcesCompat.getColor(parent.resources, R.color.whiteOp10, null)

            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            // Clipping to the left, right and bottom padding keeps dividers of rows scrolled into
            // that padding from being drawn over it.
            canvas.clipRect(left, 0, right, parent.height - parent.paddingBottom)

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // No divider below the last item
                if (parent.getChildAdapterPosition(child) != adapter.itemCount - 1) {
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // The divider fills the last 2 px of the row's decorated bounds and follows
                    // the child's translation during animations; for a row whose decorated bottom
                    // is 120 with no translation, the rectangle spans 118 to 120.
                    val bottomLine = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child)) - BOTTOM_RECTANGLE_ITEM_OFFSET
                    canvas.drawRect(left.toFloat(), bottomLine.toFloat(), child.right.toFloat(), bottomLine.toFloat() + 2, paint)
                }
            }
            canvas.restore()
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) {
                return
            }
            // Adds to any offset already in outRect rather than replacing it.
            outRect.bottom = outRect.bottom + BOTTOM_RECTANGLE_ITEM_OFFSET
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
