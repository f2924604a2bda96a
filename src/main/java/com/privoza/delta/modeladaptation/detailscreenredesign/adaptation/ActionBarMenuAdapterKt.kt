/*
 * Null-tolerant MenuItem and Menu helpers that apply Mutations: each setter skips a null value,
 * and the visibility, enabled and title setters also skip the write when the item already holds
 * that value. getMenuItemIds and Menu.applyMutations repeat the adapter's collect-then-apply steps
 * as free functions, treating a null menu as empty.
 */
@file:JvmName("ActionBarMenuAdapterKt")

package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem

internal inline fun MenuItem.setVisible(visible: Boolean?) {
    if (visible != null) {
        if (this.isVisible != visible) {
            this.isVisible = visible
        }
    }
}

internal inline fun MenuItem.setEnabled(enabled: Boolean?) {
    if (enabled != null) {
        if (this.isEnabled != enabled) {
            this.isEnabled = enabled
        }
    }
}

internal inline fun MenuItem.setTitle(title: CharSequence?) {
    if (title != null) {
        if (this.title != title) {
            this.title = title
        }
    }
}

internal inline fun MenuItem.setIconRes(iconRes: Int?) {
    if (iconRes != null) {
        // Unlike the other setters, the icon is set again whenever a resource is given, with no
        // check against the current one.
        this.setIcon(iconRes)
    }
}

fun MenuItem.applyMutations(mutations: Mutations?) {
    this.setVisible(mutations?.visible)
    this.setEnabled(mutations?.enabled)
    mutations?.title?.let { this.setTitle(it) }
    this.setIconRes(mutations?.drawable)
}

fun Menu?.getMenuItemIds(): List<MenuItemIds> = mutableListOf<MenuItemIds>().also { list ->
    this?.let {
        for (i in 0 until it.size()) {
            val menuItem = it.getItem(i)
            list.add(MenuItemIds(menuItem.itemId, menuItem.groupId))
        }
    }
}

fun Menu?.applyMutations(mutations: SparseArray<Mutations>) {
    this?.let {
        for (i in 0 until mutations.size()) {
            val id = mutations.keyAt(i)
            val mutation = mutations.valueAt(i)

            val menuItem = it.findItem(id)
            // Ids that findItem no longer finds in the menu are skipped.
            menuItem?.applyMutations(mutation)
        }
    }
}
