package app.fragments

import android.app.Activity
import android.view.View
import analytics.heaptrack.NodeInfo

/**
 * Contains details about a UI component, such as a fragment,
 * with equality and hash code based on its identity.
 */
abstract class ComponentInfo {

  /** Component identifier, typically used for equality */
  abstract val identity: Any?
  /** Component node info */
  abstract val nodeInfo: NodeInfo
  /** Optional component tag */
  abstract val tag: String?

  /** Activity the component is attached to or null */
  abstract val activity: Activity?
  /** Component view or null */
  abstract val view: View?
  /** Token of component window if view is attached */
  abstract val windowToken: Any?

  /** True if the component is visible on screen */
  abstract val isVisible: Boolean
  /** True if the fragment has user visible hint */
  abstract val isUserVisible: Boolean
  /** True if the component is a dialog of some kind */
  abstract val isDialog: Boolean
  /** True if is a dialog and dialog is shown */
  abstract val isDialogShowing: Boolean

  /** Snapshot of the component's data */
  fun snapshot(): ComponentData {
    // fragmentHash equals hashCode(), so it is 0 once the identity is null or collected.
    return ComponentData(nodeInfo, tag, identity?.hashCode() ?: 0)
  }

  /**
   * Infos wrapping the same identity are equal even when built separately. Since identities may
   * become null, all cleared infos also compare equal to each other.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is ComponentInfo -> identity == other.identity
      else -> false
    }
  }

  /**
   * Derived only from identity so it stays consistent with equals.
   */
  override fun hashCode(): Int {
    return identity?.hashCode() ?: 0
  }

  data class ComponentData(
      val nodeInfo: NodeInfo,
      val tag: String?,
      val fragmentHash: Int,
  )
}
