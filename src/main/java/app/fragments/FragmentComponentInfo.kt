/*
 * Adapts a Fragment to ComponentInfo, holding it only through a weak reference so the fragment can
 * still be garbage collected. The class-name node, tag and dialog flag are captured at
 * construction. Every other property reads the live fragment and falls back to null or false once
 * it is gone.
 */
package app.fragments

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import analytics.heaptrack.NodeInfo
import java.lang.ref.WeakReference

class FragmentComponentInfo(fragment: Fragment) : ComponentInfo() {

  /**
   * Identity comes from this reference, so it turns null after collection, and the inherited
   * equals then treats any two collected infos as equal.
   */
  private val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)
  private val isDialogFragment: Boolean = fragment is DialogFragment

  override val nodeInfo: NodeInfo
  override val tag: String? = fragment.tag

  init {
    val name = fragment.javaClass.name
    nodeInfo = NodeInfo.Builder().setNodeName(name).build()
  }

  override val identity: Fragment?
    get() {
      return fragmentRef.get()
    }
  override val activity: Activity?
    get() {
      return fragmentRef.get()?.activity
    }
  override val view: View?
    get() {
      return fragmentRef.get()?.view
    }
  override val windowToken: Any?
    get() {
      return view?.windowToken
    }
  override val isVisible: Boolean
    get() {
      return fragmentRef.get()?.isVisible ?: false
    }
  override val isUserVisible: Boolean
    @Suppress("DEPRECATION")
    get() {
      return fragmentRef.get()?.userVisibleHint ?: false
    }
  override val isDialog: Boolean
    get() {
      return isDialogFragment
    }
  override val isDialogShowing: Boolean
    get() {
      val dialog = (fragmentRef.get() as? DialogFragment)?.dialog
      return dialog?.isShowing ?: false
    }
}
