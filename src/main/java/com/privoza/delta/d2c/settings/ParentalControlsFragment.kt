/*
 * Lets the user pick a maximum TV rating on a three-step seek bar and shows, for each rating,
 * whether it is allowed. The ratings, ratingsDescriptions and the rows in tv_rating_list share one
 * index order, so the seek bar position, the description and the row all use the same index.
 * Moving the bar updates the row icons and the description, and it enables the update button only
 * when the position differs from currentRating. Tapping the button pops the screen off the back
 * stack.
 */
package com.privoza.delta.d2c.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.privoza.delta.commonuilib.helper.ToolbarHelper
import com.privoza.delta.commonuilib.view.CustomTickSeekBar
import com.privoza.delta.d2c.R
import com.trello.rxlifecycle3.components.support.RxFragment

class ParentalControlsFragment: RxFragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private val ratings = arrayOf("tv-pg", "tv-14", "tv-ma")
    private val ratingsDescriptions = arrayOf("TV-PG (Parental Guidance Suggested)", "TV-14 (Parents Strongly Cautioned)", "TV-MA (Mature Audiences Only)")
    /**
     * Starts at the last index, tv-ma, so every rating is shown as allowed when the screen opens.
     */
    private var currentRating = ratings.lastIndex

    companion object {
        @JvmStatic
        fun newInstance() : ParentalControlsFragment {
            val fragment = ParentalControlsFragment()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_parental_controls, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val helper = ToolbarHelper()
        val activity = activity as AppCompatActivity
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        helper.setToolbarAsActionBar(activity,toolbar,true,true, getString(R.string.app_settings_parental_controls))

        requireView().findViewById<TextView>(R.id.updateParentalControls).setOnClickListener(this)
        // With max set to lastIndex, the bar has positions 0 to 2, one for each entry of ratings.
        requireView().findViewById<CustomTickSeekBar>(R.id.tv_rating_seekbar).max = ratings.lastIndex

        context?.let {
            requireView().findViewById<CustomTickSeekBar>(R.id.tv_rating_seekbar).thumb = ContextCompat.getDrawable(it, R.drawable.pc_seekbar_thumb)
        }
        requireView().findViewById<CustomTickSeekBar>(R.id.tv_rating_seekbar).setOnSeekBarChangeListener(this)


        // Rows are added in ratings order, so each child index equals its rating index, which
        // updateRatingSettings relies on. The rows must exist before progress is set below,
        // because setting it can fire onProgressChanged.
        ratings.forEach {
            val ratingRow = LayoutInflater.from(requireActivity()).inflate(R.layout.item_rating_setting, requireView().findViewById<LinearLayout>(R.id.tv_rating_list), false)

            val logo = ratingRow.findViewById<ImageView>(R.id.rating_logo)
            setRatingLogo(it, logo)

            requireView().findViewById<LinearLayout>(R.id.tv_rating_list).addView(ratingRow)
        }

        // Set the current tv rating seekbar position
        requireView().findViewById<CustomTickSeekBar>(R.id.tv_rating_seekbar).progress = currentRating
        // The description is also set directly, because setting progress fires no change callback
        // when the bar already holds that value.
        requireView().findViewById<TextView>(R.id.tv_rating_description).text = getString(R.string.current_tv_rating, ratingsDescriptions.get(currentRating))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.updateParentalControls -> {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    private fun updateRatingSettings(setting: Int) {
        for (index in 0..ratings.lastIndex) {
            val enabled = requireView().findViewById<LinearLayout>(R.id.tv_rating_list).getChildAt(index).findViewById<ImageView>(R.id.rating_control)
            // Ratings up to and including the chosen one are allowed, so setting 1 marks tv-pg and
            // tv-14 with a check and tv-ma as blocked.
            if (index <= setting) {
                enabled.setImageResource(R.drawable.ic_check_white)
            }
            else {
                enabled.setImageResource(R.drawable.ic_not_interested_24dp)
            }
        }
    }

    private fun updateRatingDescription(progress: Int) {
        requireView().findViewById<TextView>(R.id.tv_rating_description).text = getString(R.string.current_tv_rating, ratingsDescriptions.get(progress))
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        updateRatingSettings(progress)
        updateRatingDescription(progress)

        val updateButton = requireView().findViewById<TextView>(R.id.updateParentalControls)
        // With currentRating 2, moving the bar to 1 enables the button, and moving it back to 2
        // disables it again.
        updateButton.isEnabled = progress != currentRating
    }

    /**
     * Required by the listener interface, and nothing happens when a touch starts or ends.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    private fun setRatingLogo(rating: String, imageView: ImageView) {
        // A rating string outside the three cases leaves the image unchanged.
        when (rating) {
            "tv-pg" -> imageView.setImageResource(R.drawable.ic_rating_tv_pg)
            "tv-14" -> imageView.setImageResource(R.drawable.ic_rating_tv_14)
            "tv-ma" -> imageView.setImageResource(R.drawable.ic_rating_tv_ma)
        }
    }
}
