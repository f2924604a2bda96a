/*
 * Adapts an AppCompatActivity to ViewHost, so code written against ViewHost runs the same under an
 * activity as under a fragment.
 */
package app.di6

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.u_2

internal class ActivityHost(private val mActivity: AppCompatActivity) : ViewHost {

    override fun requireActivity(): FragmentActivity = mActivity

    /**
     * An activity has no child fragment manager, so its support fragment manager is returned
     * instead.
     */
    override fun getChildFragmentManager(): FragmentManager = mActivity.supportFragmentManager

    override fun getContext(): Context = mActivity

    override fun getViewModelStore(): u_2 = mActivity

    override fun findViewById(id: Int): View? = mActivity.findViewById(id)
}
