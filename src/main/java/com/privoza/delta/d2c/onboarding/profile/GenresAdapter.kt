/*
 * Shows a header row followed by one card per genre, and lets the user toggle each card's
 * selection with a tap. Position 0 is always the header, and genre rows map to genres[position -
 * 1]. The view type is the layout resource itself, so onCreateViewHolder inflates it directly.
 * With more than one column, cards use GridGenreViewHolder, which only cross-fades overlays; with
 * one column, cards also animate their height and text position between the unselected and
 * selected aspect ratios. Each toggle runs a body animator and a badge animation at the same time,
 * and the listener is told only after the second of the two finishes.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.d2c.R

class GenresAdapter(private var listener: GenresAdapter.Listener, private val columns: Int) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * The adapter reads this list but never calls a notify method on it, so whoever replaces or
	 * changes it must do that.
	 */
	var genres: ArrayList<GenreSelectionFragment.Genre> = arrayListOf()
	/**
	 * Compared against GenreSelectionFragment.TYPE_GENRE and TYPE_SERIES; it picks the header text
	 * and whether rows show text or only a position-based image.
	 */
	var type = 0

	interface Listener {
		/**
		 * Called when a toggle's animations have finished, after genre.selected has already been
		 * flipped.
		 */
		fun onGenreSelected(genre: GenreSelectionFragment.Genre)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
		return when (viewType) {
			R.layout.item_genre_header -> HeaderViewHolder(v)
			else -> {
				if (columns > 1) {
					GridGenreViewHolder(v, listener)
				} else {
					val holder = GenreViewHolder(v, listener)
					// This is the screen width in pixels. Single-column cards span the full width,
					// so height = width / ratio.
					val dispH = v.context.resources.displayMetrics.widthPixels
					val ratio = holder.getAspectRatio(false)
					holder.setHeight((dispH / ratio).toInt())
					val fgRatio = holder.getAspectRatio(true)
					val lp = holder.favImage.layoutParams as ViewGroup.MarginLayoutParams
					// Top margin that centres the badge within the selected card height. For
					// example, width 1080 and selected ratio 1.5 give 720; a badge 120 tall then
					// gets a margin of (720 - 120) / 2 = 300.
					val b = ((dispH / fgRatio - lp.height) / 2).toInt()
					lp.topMargin = b
					holder.favImage.layoutParams = lp
					holder
				}
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is HeaderViewHolder) {
			if(type == GenreSelectionFragment.TYPE_GENRE)
				holder.title.text = holder.title.context.getString(R.string.genre_selection_header)
			else
				holder.title.text = holder.title.context.getString(R.string.what_are_your_favorite_show)
		} else if (holder is GenreViewHolder) {
			// The header takes position 0, so genre rows are shifted by one.
			val genre = genres[position - 1]
			holder.genre = genre

			// A recycled row may still show another genre's selection state, so the selection
			// visuals are set from this genre's flag.
			val selected = genre.selected
			holder.fg_gradient.alpha = if (selected) 0f else 1f
			holder.itemView.findViewById<View>(R.id.selected_dimmer).alpha = if (selected) 1f else 0f
			holder.favImage.setImageResource(R.drawable.ic_remove)
			holder.favImage.visibility = if (selected) View.VISIBLE else View.INVISIBLE
			// Only single-column holders resize. Grid holders keep their inflated size and only
			// fade overlays.
			if (holder !is GridGenreViewHolder) {
				holder.setHeight((holder.itemView.resources.displayMetrics.widthPixels / holder.getAspectRatio(selected)).toInt())
				val container = holder.itemView.findViewById<ConstraintLayout>(R.id.item_container)
				val constraintSet = ConstraintSet()
				constraintSet.clone(container)
				// A selected row centres the text container on the image (bias 0.5). An unselected
				// row anchors it to the bottom (bias 1), offset by the unselected bottom-margin
				// dimension, which matches the layout select()/unselect() leave behind.
				val margin = if (selected) -1 else holder.itemView.resources.getDimensionPixelSize(R.dimen.genre_item_unselected_b_margin)
				constraintSet.centerVertically(R.id.text_container, R.id.image_genre, ConstraintSet.TOP, -1,
					R.id.image_genre, ConstraintSet.BOTTOM, margin, if (selected) 0.5f else 1f)
				constraintSet.applyTo(container)
			}

			// The URL only gates whether an image is set; the image always comes from local
			// drawables chosen by adapter position.
			if (!genre.thumbUrl.isNullOrEmpty()) {

				// The first genre row, at adapter position 1, always gets the show grid image.
				if (position == 1) {
					holder.genreImage.setImageResource(R.drawable.welcome_showgrid)
				}
				if (type == GenreSelectionFragment.TYPE_SERIES) {
					// For the series type, positions 1 to 4 map to bundled images, and any other
					// position passes 0.
					val resId = when (position) {
						1 -> R.drawable.welcome_showgrid
						2 -> R.drawable.welcome_moviesgrid
						3 -> R.drawable.welcome_sportsgrid
						4 -> R.drawable.welcome_showgrid
						else -> 0
					}
					holder.genreImage.setImageResource(resId)
				}
			}

			// Two-column grids always show text, whatever the type.
			if (type == GenreSelectionFragment.TYPE_GENRE || columns == 2) {
				holder.genreName.text = genre.name
				holder.genreDescription.text = genre.description
			} else if (type == GenreSelectionFragment.TYPE_SERIES) {
				// Only single-column series rows hide these views. The hidden views are not made
				// visible again elsewhere in this method.
				if (columns == 1) {
					// Series in single column mode show only the image
					holder.genreName.visibility = View.GONE
					holder.genreDescription.visibility = View.GONE
					holder.fg_gradient.visibility = View.GONE
				}
			}
		}
	}

	override fun getItemViewType(position: Int): Int {
		return when (position) {
			// The returned layout id doubles as the view type that onCreateViewHolder inflates.
			0 -> R.layout.item_genre_header
			else -> R.layout.item_genre
		}
	}

	override fun getItemCount(): Int {
		// Adds one for the header, so an empty list still shows the header row.
		return genres.size + 1
	}

	class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val title: TextView = itemView.findViewById(R.id.genres_header)
	}

	/**
	 * Single-column card. A tap animates it between the unselected and selected shapes and reports
	 * the result through genreSelectionListener.
	 */
	open class GenreViewHolder(itemView: View, val genreSelectionListener: GenresAdapter.Listener) :
		RecyclerView.ViewHolder(itemView), View.OnClickListener {

		init {
			itemView.setOnClickListener(this)
		}

		private val top_container: ConstraintLayout = itemView.findViewById(R.id.item_container)
		val genreImage: ImageView = itemView.findViewById(R.id.image_genre)
		val genreName: TextView = itemView.findViewById(R.id.genre_name)
		val genreDescription: TextView = itemView.findViewById(R.id.genre_description)
		val textContainer: ConstraintLayout = itemView.findViewById(R.id.text_container)
		val favImage: ImageView = itemView.findViewById(R.id.fav_badge)
		/**
		 * Set by onBindViewHolder; onClick, select and unselect all read it.
		 */
		lateinit var genre: GenreSelectionFragment.Genre

		val fg_gradient = itemView.findViewById<View>(R.id.unselected_gradient)
		protected val fg_dimmer = itemView.findViewById<View>(R.id.selected_dimmer)

		private val mConstraintSet = ConstraintSet()
		/**
		 * Duration in milliseconds of the body ValueAnimator. The badge animations take their
		 * timing from their animation resources.
		 */
		val animDuration = 300L
		/**
		 * Together with favAnimating, this marks a toggle still in progress. onClick ignores taps
		 * while either flag is set, and each finishing animation reports only if the other has
		 * already ended.
		 */
		protected var animating = false
		protected var favAnimating = false

		fun setHeight(h: Int) {
			val lp = top_container.layoutParams
			lp.height = h
			top_container.layoutParams = lp
		}

		/**
		 * Reads a float dimension resource, so the width-to-height ratio can differ between
		 * selected and unselected cards.
		 */
		fun getAspectRatio(selected: Boolean): Float {
			val v = TypedValue()
			itemView.context.resources.getValue(if (selected) R.dimen.genre_item_selected_ratio else R.dimen.genre_item_unselected_ratio, v, true)
			return v.float
		}

		/**
		 * Linearly interpolates height and text bottom margin. For example, base height 600, delta
		 * 120 and percent 0.5 give 660.
		 */
		fun setItemView(baseHeight: Int, deltaHeight: Int, baseMargin: Int, deltaMargin: Int, percent: Float) {
			val h = baseHeight + (deltaHeight * percent).toInt()
			setHeight(h)
			val b = baseMargin + (deltaMargin * percent).toInt()
			val lp = textContainer.layoutParams as ViewGroup.MarginLayoutParams
			lp.bottomMargin = b
			textContainer.layoutParams = lp
		}

		open fun select() {
			genre.selected = true

			// Snapshots the current constraints so onAnimationEnd can edit them from the layout as
			// it is now.
			mConstraintSet.clone(top_container)
			val ratio = getAspectRatio(true)
			val baseHeight = top_container.height
			val height = (top_container.width / ratio).toInt()
			val deltaHeight = height - baseHeight
			val baseMargin = (textContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
			// Bottom margin that vertically centres the text container within the new height, so
			// the margin animation ends where the final centred constraint places it.
			val bottomMargin = (height - textContainer.height) / 2
			val deltaMargin = bottomMargin - baseMargin
			val animator = ValueAnimator.ofFloat(0f, 1f)
			animator.addUpdateListener { valueAnimator ->
				val percent = valueAnimator.animatedValue as Float
				setItemView(baseHeight, deltaHeight, baseMargin, deltaMargin, percent)
				fg_gradient.alpha = 1 - percent
				fg_dimmer.alpha = percent
			}
			animator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animation: Animator?) {}

				override fun onAnimationStart(animation: Animator?) {
					animating = true
				}

				override fun onAnimationCancel(animation: Animator?) {
					animating = false
				}

				override fun onAnimationEnd(animation: Animator?) {
					// Hands positioning over to a bias-0.5 centring constraint, so the centred
					// layout no longer depends on the animated margin.
					mConstraintSet.centerVertically(R.id.text_container, R.id.image_genre, ConstraintSet.TOP, -1,
						R.id.image_genre, ConstraintSet.BOTTOM, -1, 0.5f)
					mConstraintSet.applyTo(top_container)
					fg_gradient.alpha = 0f
					fg_dimmer.alpha = 1f
					animating = false
					if (!favAnimating) {
						genreSelectionListener.onGenreSelected(genre)
					}
				}

			})
			animator.setDuration(animDuration)
			// The badge first plays a fade-out while showing the favourite icon, then switches to
			// the remove icon and pulses. favAnimating stays true across both stages until the
			// pulse ends.
			val fadeOut = AnimationUtils.loadAnimation(itemView.context, R.anim.fav_pulse_fade_out)
			val buttonAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.fav_pulse)

			fadeOut.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationRepeat(animation: Animation) {
				}

				override fun onAnimationEnd(animation: Animation) {
					favImage.setImageResource(R.drawable.ic_remove)
					favImage.startAnimation(buttonAnim)
				}

				override fun onAnimationStart(animation: Animation) {
					favImage.setImageResource(R.drawable.ic_favorite)
					favAnimating = true
				}

			})
			buttonAnim.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationRepeat(animation: Animation) {}

				override fun onAnimationEnd(animation: Animation) {
					favImage.visibility = View.VISIBLE
					favAnimating = false
					if (!animating) {
						genreSelectionListener.onGenreSelected(genre)
					}
				}

				override fun onAnimationStart(animation: Animation) {

				}
			})
			// Both animations start together. Whichever ends second sees the other's flag cleared
			// and calls the listener.
			animator.start()
			favImage.startAnimation(fadeOut)
		}

		open fun unselect() {
			genre.selected = false

			mConstraintSet.clone(top_container)
			val margin = itemView.context.resources.getDimensionPixelSize(R.dimen.genre_item_unselected_b_margin)
			val ratio = getAspectRatio(false)
			val baseHeight = top_container.height
			val deltaHeight = (top_container.width / ratio).toInt() - baseHeight
			// The margin that reproduces the current centred position under a bottom-anchored
			// constraint, so switching constraints in onAnimationStart causes no jump.
			val baseMargin = (baseHeight - textContainer.height) / 2
			// Animates from that centred-equivalent margin to the unselected bottom-margin
			// dimension.
			val deltaMargin = margin - baseMargin
			val animator = ValueAnimator.ofFloat(0f, 1f)
			animator.addUpdateListener { valueAnimator ->
				val percent = valueAnimator.animatedValue as Float
				setItemView(baseHeight, deltaHeight, baseMargin, deltaMargin, percent)
				fg_gradient.alpha = percent
				fg_dimmer.alpha = 1 - percent
			}
			animator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animation: Animator?) {}

				override fun onAnimationEnd(animation: Animator?) {
					fg_gradient.alpha = 1f
					fg_dimmer.alpha = 0f
					animating = false
					if (!favAnimating) {
						genreSelectionListener.onGenreSelected(genre)
					}
				}

				override fun onAnimationCancel(animation: Animator?) {
					animating = false
				}

				override fun onAnimationStart(animation: Animator?) {
					animating = true
					// Replaces the selected centring with bottom anchoring (bias 1) at baseMargin.
					// The animated margin then moves the text down from there.
					mConstraintSet.centerVertically(R.id.text_container, R.id.image_genre, ConstraintSet.TOP, -1,
						R.id.image_genre, ConstraintSet.BOTTOM, baseMargin, 1f)
					mConstraintSet.applyTo(top_container)
				}

			})
			animator.setDuration(animDuration)
			// Unselecting only shrinks and fades the badge. Its end hides the badge and clears
			// favAnimating.
			val fadeOut = AnimationUtils.loadAnimation(itemView.context, R.anim.shrink_fade)
			fadeOut.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationRepeat(animation: Animation) {
				}

				override fun onAnimationEnd(animation: Animation) {
					favImage.visibility = View.INVISIBLE
					favAnimating = false
					if (!animating) {
						genreSelectionListener.onGenreSelected(genre)
					}
				}

				override fun onAnimationStart(animation: Animation) {
					favAnimating = true
				}

			})
			animator.start()
			favImage.startAnimation(fadeOut)
		}

		override fun onClick(view: View) {
			when {
				// Taps during any part of a toggle are dropped, so the flags and the selected
				// state cannot get out of step.
				animating || favAnimating -> return
				genre.selected -> unselect()
				else -> select()
			}
		}

	}

	/**
	 * Grid card. Selecting and unselecting only cross-fade the gradient and dimmer and animate the
	 * badge, leaving size and constraints unchanged. It reports completion in the same way as the
	 * parent.
	 */
	class GridGenreViewHolder(itemView: View, genreSelectionListener: GenresAdapter.Listener) :
		GenresAdapter.GenreViewHolder(itemView, genreSelectionListener) {

		override fun select() {
			genre.selected = true

			// Same alpha ramp as the parent's select(), without the height and margin
			// interpolation.
			val animator = ValueAnimator.ofFloat(0f, 1f)
			animator.addUpdateListener { valueAnimator ->
				val percent = valueAnimator.animatedValue as Float
				fg_gradient.alpha = 1 - percent
				fg_dimmer.alpha = percent
			}
			animator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animation: Animator?) {}

				override fun onAnimationStart(animation: Animator?) {
					animating = true
				}

				override fun onAnimationCancel(animation: Animator?) {
					animating = false
				}

				override fun onAnimationEnd(animation: Animator?) {
					fg_gradient.alpha = 0f
					fg_dimmer.alpha = 1f
					animating = false
					if (!favAnimating) {
						genreSelectionListener.onGenreSelected(genre)
					}
				}

			})
			animator.setDuration(animDuration)
			val fadeOut = AnimationUtils.loadAnimation(itemView.context, R.anim.fav_pulse_fade_out)
			val buttonAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.fav_pulse)

			fadeOut.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationRepeat(animation: Animation) {
				}

				override fun onAnimationEnd(animation: Animation) {
					favImage.setImageResource(R.drawable.ic_remove)
					favImage.startAnimation(buttonAnim)
				}

				override fun onAnimationStart(animation: Animation) {
					favImage.setImageResource(R.drawable.ic_favorite)
					favAnimating = true
				}

			})
			buttonAnim.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationRepeat(animation: Animation) {}

				override fun onAnimationEnd(animation: Animation) {
					favImage.visibility = View.VISIBLE
					favAnimating = false
					if (!animating) {
						genreSelectionListener.onGenreSelected(genre)
					}

				}

				override fun onAnimationStart(animation: Animation) {

				}
			})
			animator.start()
			// As in the parent, the listener is called by whichever of the two animations ends
			// last.
			favImage.startAnimation(fadeOut)
		}

		override fun unselect() {
			genre.selected = false

			// Mirrors select(): the gradient fades in and the dimmer fades out.
			val animator = ValueAnimator.ofFloat(0f, 1f)
			animator.addUpdateListener { valueAnimator ->
				val percent = valueAnimator.animatedValue as Float
				fg_gradient.alpha = percent
				fg_dimmer.alpha = 1 - percent
			}
			animator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animation: Animator?) {}

				override fun onAnimationEnd(animation: Animator?) {
					fg_gradient.alpha = 1f
					fg_dimmer.alpha = 0f
					animating = false
					if (!favAnimating) {
						genreSelectionListener.onGenreSelected(genre)
					}
				}

				override fun onAnimationCancel(animation: Animator?) {
					animating = false
				}

				override fun onAnimationStart(animation: Animator?) {
					animating = true
				}

			})
			animator.setDuration(animDuration)
			val fadeOut = AnimationUtils.loadAnimation(itemView.context, R.anim.shrink_fade)
			fadeOut.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationRepeat(animation: Animation) {
				}

				override fun onAnimationEnd(animation: Animation) {
					favImage.visibility = View.INVISIBLE
					favAnimating = false
					if (!animating) {
						genreSelectionListener.onGenreSelected(genre)
					}
				}

				override fun onAnimationStart(animation: Animation) {
					favAnimating = true
				}

			})
			animator.start()
			// The shrink-fade hides the badge when it ends. Whichever of the two animations
			// finishes last notifies the listener.
			favImage.startAnimation(fadeOut)
		}
	}
}
