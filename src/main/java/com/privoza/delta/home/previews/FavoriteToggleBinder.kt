/*
 * Draws a FavoriteToggle into a container, an icon button and a label. Each On or Off bind
 * replaces the stored action, so a click runs the action from the latest bind. Each Disposable
 * returned by a click is added to the shared composite.
 */
package com.privoza.delta.home.previews

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.privoza.delta.dcgdelta.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo

class FavoriteToggleBinder(
    private val compositeDisposable: CompositeDisposable,
    private val container: View,
    private val button: ImageView,
    private val label: TextView
) {

    /**
     * Before any On or Off bind, this returns an already disposed Disposable, so an early click
     * does nothing.
     */
    private var onSelected: () -> Disposable = { Disposables.disposed() }

    init {
        button.setOnClickListener { onSelected().addTo(compositeDisposable) }
    }

    fun bind(toggle: FavoriteToggle) {
        when (toggle) {
            is FavoriteToggle.On -> {
                container.visibility = View.VISIBLE
                button.setImageResource(R.drawable.ic_action_tray_favorite_on)
                button.contentDescription = toggle.title
                onSelected = toggle.onSelected
                label.text = toggle.title
            }
            is FavoriteToggle.Off -> {
                container.visibility = View.VISIBLE
                button.setImageResource(R.drawable.ic_action_plus)
                button.contentDescription = toggle.title
                onSelected = toggle.onSelected
                label.text = toggle.title
            }
            is FavoriteToggle.None -> {
                // This only hides the container. The earlier action, icon and label stay set, and
                // a later On or Off bind replaces them.
                container.visibility = View.GONE
            }
        }
    }
}
