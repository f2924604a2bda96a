/*
 * Applies a ReminderToggle to a container and its image button. Both visible states show the
 * container and set the icon, tilt and stored callback, while None hides the container. The single
 * click listener, set once at construction, calls whichever callback was bound last.
 */
package com.privoza.delta.home.previews

import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import com.privoza.delta.dcgdelta.R

class ReminderToggleBinder(private val container: View, private val button: ImageView) {
    /**
     * Starts as a no-op, so a tap before any visible state is bound does nothing.
     */
    private var onSelected: () -> Unit = {}

    fun bind(toggle: ReminderToggle) {
        when(toggle) {
            is ReminderToggle.On -> {
                container.isVisible = true
                button.setImageResource(R.drawable.ic_reminder_filled)
                button.rotation = -20f
                onSelected = toggle.onSelected
            }
            is ReminderToggle.Off -> {
                container.isVisible = true
                button.setImageResource(R.drawable.ic_reminder)
                button.rotation = 0f
                onSelected = toggle.onSelected
            }
            is ReminderToggle.None -> {
                // None keeps the previously stored callback and the icon and rotation unchanged.
                container.isVisible = false
            }
        }
    }

    init {
        button.setOnClickListener {
            onSelected()
        }
    }
}
