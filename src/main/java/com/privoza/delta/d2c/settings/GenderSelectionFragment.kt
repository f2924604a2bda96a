/*
 * Shows the gender choice screen in onboarding or profile mode, chosen by a boolean argument set
 * through newInstance. onAttach must find a parent implementing the onboarding
 * GenderSelectionListener that is also an IapStepListener, and onViewCreated relies on that
 * listener to set the title. The adapter's selection callback forwards the position to the parent.
 * In profile mode the fragment then pops itself off the back stack; in onboarding mode it reveals
 * a Continue button whose click tells the parent to continue.
 */
package com.privoza.delta.d2c.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.onboarding.GenderSelectionListener
import com.privoza.delta.d2c.onboarding.IapStepListener

class GenderSelectionFragment : Fragment(), GenderSelectionAdapter.GenderSelectionListener,
    View.OnClickListener {

    companion object {
        private const val IS_FROM_PROFILE = "isFromProfile"

        @JvmStatic
        fun newInstance(isFromProfile: Boolean): GenderSelectionFragment {
            val bundle = Bundle()
            bundle.putBoolean(IS_FROM_PROFILE, isFromProfile)
            val fragment = GenderSelectionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This is the onboarding listener type, not the adapter's nested interface this fragment
     * implements; it is assigned in onAttach, so reading it before attach throws.
     */
    lateinit var mListener: GenderSelectionListener

    private var isFromProfile: Boolean = false

    /**
     * Built when the fragment is constructed, so every new instance starts with the first option,
     * Female, marked selected.
     */
    private var mGenderList: List<GenderModel> = GenderModel().getGenderList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key leave the default false, which means onboarding mode.
        arguments?.let { isFromProfile = it.getBoolean(IS_FROM_PROFILE, false) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gender_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mListener.setTitle(getString(R.string.gender))

        // The title line is made visible only in onboarding mode; in profile mode it keeps
        // whatever visibility the layout gives it.
        if(!isFromProfile) {
            requireView().findViewById<TextView>(R.id.tvGenderTitle).visibility = View.VISIBLE
        }

        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.gender_recycler_view).layoutManager =
            linearLayoutManager
        // Passing this fragment as the listener routes row taps into onGenderSelected below.
        requireView().findViewById<RecyclerView>(R.id.gender_recycler_view).adapter =
            GenderSelectionAdapter(mGenderList, this)
        requireView().findViewById<RecyclerView>(R.id.gender_recycler_view).addItemDecoration(
            DividerItemDecoration(
                requireView().findViewById<RecyclerView>(R.id.gender_recycler_view).context,
                linearLayoutManager.orientation
            )
        )
        requireView().findViewById<TextView>(R.id.btnContinue).setOnClickListener(this)
    }

    override fun onGenderSelected(gender: String, newPosition: Int) {
        mListener.onGenderSelected(newPosition)
        if (isFromProfile) {
            // Runs the pop synchronously, returning straight to the profile screen; if the
            // activity is already gone, nothing happens.
            activity?.supportFragmentManager?.popBackStackImmediate()
        } else {
            // Continue stays hidden until a choice is made, so the user cannot continue without
            // tapping a row.
            requireView().findViewById<TextView>(R.id.btnContinue).visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null result aborts attachment with an exception naming the context.
        val parent =
            FragmentUtils.getParent(
                this,
                GenderSelectionListener::class.java
            )
        if (parent != null) {
            mListener = parent
        } else {
            throw IllegalArgumentException("$context must implement GenderSelectionListener")
        }
        // The cast in onClick depends on this check having passed.
        if (mListener !is IapStepListener) {
            throw IllegalArgumentException("$context must implement IapStepListener")
        }
    }

    override fun onClick(view: View) {
        // Only the Continue button registers this fragment as its click listener, so any other id
        // falls through and does nothing.
        when (view.id) {
            R.id.btnContinue -> {
                (mListener as IapStepListener).onContinueClicked()
            }
        }
    }
}
