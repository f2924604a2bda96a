package com.privoza.delta.common.accessibility

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.policies.Policy

import io.reactivex.disposables.Disposable

/**
 * Observes screen reader enabled state and notifies [RecyclerView] adapter to update its data [notifyDataSetChanged]
 * @param recyclerViewProvider a lambda which is called when policy is applied. Must return [RecyclerView] there
 */
class TalkBackStateViewDelegate(private val recyclerViewProvider: () -> RecyclerView,
                                private val accessibilityHelper: AccessibilityHelper) : Policy {
    @SuppressLint("NotifyDataSetChanged")
    override fun apply(): Disposable {
        // Resolved once per apply, so a later swapped view is not seen until apply runs again.
        val recyclerView = recyclerViewProvider()
        return accessibilityHelper.getScreenReaderEnabledState()
            .subscribe {
                // The first value arrives at subscribe time, so one refresh always happens
                // immediately; a missing adapter is skipped.
                recyclerView.adapter?.notifyDataSetChanged()
            }
    }
}
