/*
 * Maintains a tree of hit-path nodes under a root HitNodeSet, extended one path per pointer from
 * the ordered list of input nodes a hit test yields. addHitPath walks down from the root, reusing
 * and resetting children that already wrap the same input node, and builds new nodes below the
 * first level that has no match. dispatchChanges runs a main pass over the tree and, only when
 * that pass returns true, a final pass; it then reports whether anything was consumed or the final
 * pass returned true. clear and dispatchCancel forward to the root set.
 */
package app.input.pointer

import w1.i1_2

internal class HitPathTracker(private val rootCoordinates: androidx.compose.ui.layout.LayoutCoordinates) {
    private val rootNode = HitNodeSet()

    fun addHitPath(
        pointerId: PointerId,
        pointerInputNodes: List<i1_2>
    ) {
        var parent: HitNodeSet = rootNode
        var merging = true
        for (pointerInputNode in pointerInputNodes) {
            var newNode: HitPathNode? = null
            if (merging) {
                // Reuse an existing child that already wraps this node
                val children = parent.nodes()
                val size = children.q()
                val content = children.p()
                var match: HitPathNode? = null
                for (index in 0 until size) {
                    val child = content[index] as HitPathNode
                    if (child.pointerInputNode() == pointerInputNode) {
                        match = child
                        break
                    }
                }
                if (match != null) {
                    match.resetState()
                    if (!match.pointerIds().k(pointerId)) {
                        match.pointerIds().e(pointerId)
                    }
                    newNode = match
                } else {
                    // Once one level has no matching child, every deeper node must be new, so
                    // matching stops for the rest of the list.
                    merging = false
                }
            }
            if (newNode == null) {
                val node = HitPathNode(pointerInputNode).also {
                    it.pointerIds().e(pointerId)
                }
                parent.nodes().e(node)
                parent = node
            } else {
                parent = newNode
            }
        }
    }

    fun dispatchChanges(
        internalPointerEvent: app.input.pointer.InternalPointerEvent,
        isFinalPass: Boolean
    ): Boolean {
        if (!rootNode.dispatchMain(internalPointerEvent.changes, rootCoordinates, internalPointerEvent, isFinalPass)) {
            return false
        }

        val dispatchedFinal =
            rootNode.dispatchFinal(internalPointerEvent.changes, rootCoordinates, internalPointerEvent, isFinalPass)
        return rootNode.anyConsumed(internalPointerEvent) || dispatchedFinal
    }

    fun clear() {
        rootNode.removeDetached()
        rootNode.clear()
    }

    fun dispatchCancel() {
        rootNode.cancel()
    }
}
