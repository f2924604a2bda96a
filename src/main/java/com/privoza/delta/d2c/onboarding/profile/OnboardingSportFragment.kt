/*
 * Shows a grid of sports that the user can toggle on and off, and tells the parent fragment when
 * the grid is ready and when the start button is pressed. onAttach takes the parent as the
 * listener. onViewCreated builds the grid, gives it an empty adapter, wires the button and reports
 * the load. onActivityCreated creates the model. onResume then fills the adapter from the model,
 * so it needs both lateinit fields to be set first.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.privoza.delta.commonuilib.view.itemdecoration.OffsetItemDecoration
import com.privoza.delta.d2c.R
import com.trello.rxlifecycle3.components.support.RxFragment
import androidx.recyclerview.widget.RecyclerView

class OnboardingSportFragment : RxFragment(), OnboardingSportsAdapter.SportsOnClickListener {

    private var mListener: OnFragmentInteractionListener? = null

    private lateinit var mAdapter : OnboardingSportsAdapter
    private lateinit var viewModel: OnboardingSportsModel

    /**
     * Flips the tapped item's flag through the adapter, which redraws only that cell; position is
     * the one captured when the cell was bound.
     */
    override fun onSportsItemClick(item: OnboardingSportsModel.OnboardSportsItem, position: Int) {
        mAdapter.setSelected(position, !item.isSelected)
    }


    /**
     * The parent fragment implements this, not the activity; onAttach casts the parent to it.
     */
    interface OnFragmentInteractionListener {
        fun onSportsFragmentLoaded()
        fun onStartWatchingSelected()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboard_sports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sportsRecyclerView = view.findViewById<RecyclerView>(R.id.sportsRecyclerView)
        val onboardSportsButton = view.findViewById<View>(R.id.onboardSportsButton)
        // The column count comes from an integer resource, so it can vary by device configuration.
        sportsRecyclerView.layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.onboard_sports_selection_span))
        sportsRecyclerView.addItemDecoration(OffsetItemDecoration(resources.getDimensionPixelSize(R.dimen.onboard_sports_item_horizontal_margin),
            resources.getDimensionPixelSize(R.dimen.onboard_sports_item_vertical_margin),
            resources.getDimensionPixelSize(R.dimen.onboard_sports_item_horizontal_margin),
            resources.getDimensionPixelSize(R.dimen.onboard_sports_item_vertical_margin)))
        // The adapter starts empty; onResume supplies its items.
        mAdapter = OnboardingSportsAdapter(
            mutableListOf(),
            this@OnboardingSportFragment
        )
        sportsRecyclerView.adapter = mAdapter
        onboardSportsButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.onStartWatchingSelected()
            }
        })
        // This runs after the views are wired, so the parent hears only once the grid and button
        // exist.
        mListener?.onSportsFragmentLoaded()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            viewModel = OnboardingSportsModel()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A parent of another type fails the cast, which is rethrown with a message naming the
            // parent.
            mListener = parentFragment as OnFragmentInteractionListener
        } catch (e: ClassCastException) {
            throw RuntimeException("${parentFragment?.toString()} must implement OnboardingSportFragment.OnFragmentInteractionListener")
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume replaces the whole list with fresh items from the model, so toggles made
        // before a pause do not carry over.
        mAdapter.updateItems(viewModel.getOnboardingSportsItems())
    }

    companion object {
        fun newInstance() =
            OnboardingSportFragment().apply {
                // The arguments bundle is empty; the fragment reads nothing from it.
                arguments = Bundle()
            }
    }
}
