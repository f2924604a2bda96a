/*
 * Builds a list of NodeInfo entries for a view and then its ancestors, walking upward through
 * parents and capped at MAX_NODE_TREE_SIZE entries. Each entry records the class name, screen
 * bounds, resource name and content description. Only the first few levels also get a text
 * summary, gathered from TextViews and from the first children of ViewGroups. Redaction and ignore
 * checks look for tags on a view or any ancestor, and the shared redactAll flag set through
 * setRedactAll overrides them for every view.
 */
package app.fragments

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import analytics.heaptrack.BoundingBox
import analytics.heaptrack.NodeInfo
import app.resources3.ViewIds
import app.heapinfo.truncateString
import session.SessionState

object ViewTreeCollector {

  private const val MAX_NODE_TREE_SIZE = 30
  private const val DEPTH_LIMIT_NODE_TEXT = 4
  private const val TRAVERSAL_LIMIT_NODE_TEXT = 2
  private const val VIEW_TEXT_CHAR_LIMIT = 64
  private const val REDACTED = "****"
  private const val VIEW_TAG_REDACT_TEXT = "heapRedactText"
  private const val VIEW_TAG_IGNORE_INTERACTIONS = "heapIgnoreInteractions"

  /**
   * Shared across all callers; while true, shouldRedactInTree answers true for any view, so all
   * collected text becomes REDACTED.
   */
  private var redactAll = false

  fun collectViewTree(viewToDescribe: View, locationOn: View? = null): MutableList<NodeInfo> {
    val nodeTree = mutableListOf<NodeInfo>()
    var iteratingView: View? = viewToDescribe
    var depth = 0

    while ((iteratingView != null) && (nodeTree.size != MAX_NODE_TREE_SIZE)) {
      val offsetXY: IntArray = IntArray(2).apply { iteratingView.getLocationOnScreen(this) }
      val boundingBox = BoundingBox(
          offsetXY[0],
          offsetXY[1],
          iteratingView.width,
          iteratingView.height,
      )
      // Depth counts steps up the chain, so only the first four nodes (depth 0 to 3) carry text.
      val viewText: String? = if (depth < DEPTH_LIMIT_NODE_TEXT) getViewText(iteratingView) else null
      val accessibilityLabel = iteratingView.contentDescription?.toString()
      val nodeInfo = NodeInfo.Builder()
          .setNodeName(iteratingView.javaClass.name)
          .apply { viewText?.let { setNodeText(it) } }
          .apply { getViewResourceName(iteratingView)?.let { setId(it) } }
          .apply { accessibilityLabel?.let { setAccessibilityLabel(it) } }
          .setBoundingBox(boundingBox)
          .build()

      val fragRootName = iteratingView.getTag(ViewIds.heapFragmentRootView) as? String
      if (fragRootName != null) {
        // Example: with 29 nodes already collected, 29 > 28, so neither node is added; returning
        // here also skips the trailing session name appended below.
        if (nodeTree.size > MAX_NODE_TREE_SIZE - 2) {
          // Not enough room for both the node and its fragment root, exit traversal.
          return nodeTree
        }
        nodeTree.add(nodeInfo)
        nodeTree.add((NodeInfo.Builder().setNodeName(fragRootName).build()))
      } else {
        nodeTree.add(nodeInfo)
      }

      // Only the first step can jump to locationOn; every later step follows the parent of the
      // current view.
      iteratingView = if ((iteratingView == viewToDescribe) && (locationOn != null)) {
        locationOn
      } else {
        iteratingView.parent as? View
      }
      depth++
    }

    // The session's componentOrClassName goes last, and only when the cap was not reached.
    if (nodeTree.size < MAX_NODE_TREE_SIZE) {
      SessionState.INSTANCE.getUser()?.properties?.componentOrClassName?.let {
        nodeTree.add((NodeInfo.Builder().setNodeName(it).build()))
      }
    }

    return nodeTree
  }

  fun getViewResourceName(view: View): String? {
    return getResourceName(view.resources, view.id)
  }

  fun getViewText(viewToDescribe: View): String? {
    return describeText(viewToDescribe, 0).first
  }

  /**
   * Ids with no resource entry, such as View.NO_ID, make getResourceName throw; they map to null.
   */
  fun getResourceName(resources: Resources, id: Int): String? = try {
    resources.getResourceName(id)
  } catch (e: Resources.NotFoundException) {
    null
  }

  fun setRedactAll(redact: Boolean) {
    redactAll = redact
  }

  fun markRedacted(view: View?) {
    if (view != null) {
      view.setTag(ViewIds.heapRedactText, true)
    }
  }

  fun isInteractionIgnoredInTree(view: View?): Boolean {
    if (view == null) {
      return false
    }
    if (isInteractionIgnored(view)) {
      return true
    }

    val parent = view.parent as? ViewGroup
    return if (parent != null) {
      isInteractionIgnoredInTree(parent)
    } else {
      false
    }
  }

  /**
   * Redaction is inherited, so an EditText or a tagged view anywhere up the parent chain redacts
   * this view's text.
   */
  fun shouldRedactInTree(view: View?): Boolean {
    if (redactAll) {
      return true
    }
    if (view == null) {
      return false
    }
    if (view is EditText) {
      return true
    }
    if (isTextRedacted(view)) {
      return true
    }

    val parent = view.parent as? ViewGroup
    return if (parent != null) {
      shouldRedactInTree(parent)
    } else {
      false
    }
  }

  private fun describeText(viewToDescribe: View, depth: Int): Pair<String?, Boolean> {
    val text: String? = when (viewToDescribe) {
      is TextView -> {
        viewToDescribe.text.toString()
      }
      is ViewGroup -> {
        val pieces = mutableListOf<CharSequence>()
        if (depth < DEPTH_LIMIT_NODE_TEXT) {
          // Traverse to child node text nodes up to limit, stopping after a truncated child
          for (i in 0 until viewToDescribe.childCount.coerceAtMost(TRAVERSAL_LIMIT_NODE_TEXT)) {
            val child = viewToDescribe.getChildAt(i)
            val childDescription = describeText(child, depth + 1)
            childDescription.first?.let { if (it.isNotEmpty()) pieces.add(it) }
            if (childDescription.second) {
              break
            }
          }
        }
        val text = pieces.joinToString(" ")
        if (text.isNotEmpty()) {
          text
        } else {
          null
        }
      }
      else -> {
        null
      }
    }
    // Text that needs redaction becomes REDACTED with a false flag, so parent traversal continues;
    // an empty TextView string skips redaction and goes to truncateString.
    return when {
      !text.isNullOrEmpty() && shouldRedactInTree(viewToDescribe) ->
        Pair(REDACTED, false)
      text == null ->
        Pair(null, false)
      else ->
        text.truncateString(VIEW_TEXT_CHAR_LIMIT)
    }
  }

  private fun isTextRedacted(viewToDescribe: View): Boolean {
    // Either the plain string tag or a keyed Boolean tag set to true counts; markRedacted sets the
    // keyed form.
    return (viewToDescribe.tag == VIEW_TAG_REDACT_TEXT) ||
        ((viewToDescribe.getTag(ViewIds.heapRedactText)) as? Boolean == true)
  }

  private fun isInteractionIgnored(viewToDescribe: View): Boolean {
    // Uses the same two tag forms as isTextRedacted, but with the ignore-interaction tag and key.
    return (viewToDescribe.tag == VIEW_TAG_IGNORE_INTERACTIONS) ||
        ((viewToDescribe.getTag(ViewIds.heapIgnoreInteractions)) as? Boolean == true)
  }
}
