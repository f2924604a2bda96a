/*
 * Removes the fragment found under a tag with an asynchronous commit; a null manager or no match
 * does nothing.
 */
@file:JvmName("FragmentRemoverUtils")

package app.util6

import androidx.fragment.app.FragmentManager

fun removeFragmentByTag(fragmentManager: FragmentManager?, tag: String) {
    val fragment = fragmentManager?.findFragmentByTag(tag)
    fragment?.let {
        fragmentManager?.beginTransaction()?.remove(it)?.commit()
    }
}
