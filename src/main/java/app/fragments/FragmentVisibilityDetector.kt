/*
 * Debounces changes to the visible fragment set and reports which fragments entered and left the
 * screen. Each change notification reposts checkRunnable 100 ms later on the main looper, so a
 * burst of changes yields one check. The check diffs the set saved at the previous check against
 * VisibleFragmentTracker's current set. It passes the entered and left NodeInfo lists to
 * ComponentTransitionTracker.trackTransitions. Configuration start and end callbacks move
 * configChangeState, so that on the first check after a change completes, fragment hashes are
 * zeroed on both sides and recreated fragments compare equal to their predecessors.
 */
package app.fragments

import android.os.Handler
import android.os.Looper
import analytics.heaptrack.NodeInfo
import app.tracking.ForegroundTracker
import heap.HeapErrorHandler
import java.util.LinkedHashSet

/** Reports the fragments that became visible or invisible since the last check. */
internal class FragmentVisibilityDetector : VisibleFragmentTracker.FragmentSetChangedCallback, ForegroundTracker.ConfigurationListener {

  /**
   * COMPLETED lasts only until the next check runs, which resets it to NO_CONFIG_CHANGE_DETECTED;
   * STARTED is left alone by the check.
   */
  enum class ConfigChangeState {
    NO_CONFIG_CHANGE_DETECTED,
    CONFIG_CHANGE_STARTED,
    CONFIG_CHANGE_COMPLETED,
  }

  private var configChangeState = ConfigChangeState.NO_CONFIG_CHANGE_DETECTED

  public override fun onVisibleFragmentsChanged(visibleFragments: Set<ComponentInfo.ComponentData>) {
    // Removing before posting keeps at most one pending check; the passed set is unused because
    // the check reads the tracker directly.
    handler.removeCallbacks(checkRunnable)
    handler.postDelayed(checkRunnable, 100)
  }

  public override fun onConfigurationStart() {
    configChangeState = ConfigChangeState.CONFIG_CHANGE_STARTED
  }

  public override fun onConfigurationEnd() {
    configChangeState = ConfigChangeState.CONFIG_CHANGE_COMPLETED
  }

  /**
   * Orders by node name only, which fixes the order of the reported lists; removal during diffing
   * still uses data-class equality.
   */
  class FragmentComparator : Comparator<ComponentInfo.ComponentData> {
    override fun compare(a: ComponentInfo.ComponentData, b: ComponentInfo.ComponentData): Int {
      return compareValues(a.nodeInfo.nodeName, b.nodeInfo.nodeName)
    }
  }

  /**
   * Set captured at the end of the previous check; it starts empty, so the first check reports
   * every visible fragment as entered.
   */
  private var lastVisibleFragments: MutableSet<ComponentInfo.ComponentData> = LinkedHashSet<ComponentInfo.ComponentData>()
  private val handler = Handler(Looper.getMainLooper())
  private val checkRunnable = Runnable {
    try {
      if (HeapErrorHandler.isShuttingDown) {
        return@Runnable
      }

      val oldVisibleFragments = sortFragments(lastVisibleFragments)
      val newVisibleFragments = sortFragments(VisibleFragmentTracker.instance.getVisibleFragments())

      // left = old minus new and entered = new minus old; for example, old [A, B] and new [B, C]
      // give left [A] and entered [C].
      val leftWindowFragments: MutableList<ComponentInfo.ComponentData> = ArrayList<ComponentInfo.ComponentData>(oldVisibleFragments)
      for (fragment in newVisibleFragments) {
        leftWindowFragments.remove(fragment)
      }

      val enteredWindowFragments: MutableList<ComponentInfo.ComponentData> = ArrayList<ComponentInfo.ComponentData>(newVisibleFragments)
      for (fragment in oldVisibleFragments) {
        enteredWindowFragments.remove(fragment)
      }

      if (enteredWindowFragments.isNotEmpty() || leftWindowFragments.isNotEmpty()) {
        // get nodeInfo for tracking
        val enteredViewNodes: MutableList<NodeInfo> = ArrayList<NodeInfo>(enteredWindowFragments.size)
        for (fragmentComponentData in enteredWindowFragments) {
          enteredViewNodes.add(fragmentComponentData.nodeInfo)
        }

        val leftViewNodes: MutableList<NodeInfo> = ArrayList<NodeInfo>(leftWindowFragments.size)
        for (fragmentComponentData in leftWindowFragments) {
          leftViewNodes.add(fragmentComponentData.nodeInfo)
        }

        ComponentTransitionTracker.trackTransitions(enteredViewNodes, leftViewNodes)
      }

      // Reset only after both old and new lists were built with zeroed hashes, so exactly one
      // check treats recreated fragments as unchanged.
      if (configChangeState == ConfigChangeState.CONFIG_CHANGE_COMPLETED) {
        configChangeState = ConfigChangeState.NO_CONFIG_CHANGE_DETECTED
      }

      // Stores the raw tracker set, not the hash-zeroed copies, so the next check reapplies the
      // hash rule to both sides.
      lastVisibleFragments = LinkedHashSet<ComponentInfo.ComponentData>()
      lastVisibleFragments.addAll(VisibleFragmentTracker.instance.getVisibleFragments())
    } catch (death: ThreadDeath) {
      throw death
    } catch (cause: Throwable) {
      HeapErrorHandler.shutDown(cause)
    }
  }

  /**
   * Returns sorted copies whose equality ignores fragmentHash when the fragment has a tag or a
   * config change just completed; otherwise the hash still distinguishes instances.
   */
  private fun sortFragments(fragments: Set<ComponentInfo.ComponentData>): MutableList<ComponentInfo.ComponentData> {
    // If we transitioned out of a config change, convert fragmentHash
    // of fragments to 0, so that recreated fragments can appear to be the same
    val comparableFragments: MutableList<ComponentInfo.ComponentData> = ArrayList<ComponentInfo.ComponentData>(fragments.size)
    for (fragment in fragments) {
      var comparableFragment: ComponentInfo.ComponentData
      if (configChangeState == ConfigChangeState.CONFIG_CHANGE_COMPLETED) {
        comparableFragment = fragment.copy(fragmentHash = 0)
      } else if (fragment.tag != null) {
        // If a tag has been set, use just tags, not hash
        comparableFragment = fragment.copy(fragmentHash = 0)
      } else {
        comparableFragment = fragment
      }
      comparableFragments.add(comparableFragment)
    }
    // Sort in ascending order.
    comparableFragments.sortWith(FragmentComparator())
    return comparableFragments
  }

  /**
   * Shared instance that VisibleFragmentTracker.instance uses as its callback.
   */
  internal companion object {
    @JvmStatic
    val instance = FragmentVisibilityDetector()
  }
}
