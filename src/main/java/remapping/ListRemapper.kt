package remapping

import analytics.heaptrack.NodeInfo

/**
 * Remaps every node of this list and returns the result sorted by node name.
 */
fun List<NodeInfo>.remapList(deobfuscator: MemberNodeRemapper,
             classMap: MutableMap<String,String>): List<NodeInfo> {
    val transitioningToVisibleRemapped =  this.map {
            deobfuscator.remap(it,classMap)
    }.sortedWith { node, otherNode ->
        compareValues(node.nodeName, otherNode.nodeName)
    }

    return transitioningToVisibleRemapped
}
